package app.animation.content;

// A node of a vector or animated image
public interface Child {
  void reset();
}
