/*
 * Animatable content that exposes its geometry as ShapeData through getShape.
 */
package app.animation.content;

public interface ShapeProvider extends Animatable {

  public abstract ShapeData getShape();
}
