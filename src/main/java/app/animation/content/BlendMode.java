package app.animation.content;

// How a layer is blended; its modes are not in the sources, so no name is accepted
public enum BlendMode {
}
