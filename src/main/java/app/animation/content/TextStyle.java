package app.animation.content;

// The style of a layer's text
public class TextStyle extends BaseContent {
}
