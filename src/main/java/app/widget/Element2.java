package app.widget;

public interface Element2 {
}
