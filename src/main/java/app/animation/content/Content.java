package app.animation.content;

// A node that holds other nodes
public interface Content {
}
