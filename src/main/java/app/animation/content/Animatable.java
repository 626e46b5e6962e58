package app.animation.content;

// A node whose drawing an animation changes
public interface Animatable {
}
