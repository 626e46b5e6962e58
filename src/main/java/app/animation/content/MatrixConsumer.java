/*
 * Animatable content that accepts an android.graphics.Matrix through setMatrix.
 */
package app.animation.content;

import android.graphics.Matrix;

public interface MatrixConsumer extends Animatable {

  public abstract void setMatrix(Matrix value);
}
