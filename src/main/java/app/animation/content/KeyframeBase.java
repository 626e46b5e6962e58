package app.animation.content;

// A node made of animated values
public abstract class KeyframeBase extends BaseContent {
}
