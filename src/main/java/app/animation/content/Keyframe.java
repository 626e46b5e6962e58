package app.animation.content;

// One value of an animated property; the next one follows in the chain
public class Keyframe {
  public float value;
  public Keyframe next;

  public Keyframe(float value) {
    this.value = value;
  }
}
