package app.ui.embed;

// The helper of a field that embeds panels
public interface EmbedHelper {
}
