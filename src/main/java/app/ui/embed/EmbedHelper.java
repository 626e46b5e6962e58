package app.ui.embed;

public interface EmbedHelper {
}
