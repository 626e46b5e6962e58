package fr.pcsoft.wdjava.ui.cadre;

import app.image.effects.DisplayUtils;
import app.decor.Decor;
import app.decor.RoundRectDecor;
import engine.shared.base.ui.color.ColorFactory;

// Builds the frames (decors) that the generated code gives its fields
public class WDCadreFactory {
  /**
   * Builds a field's frame: kind 1 is a rounded rectangle (stroke colour, fill colour, radii in dp,
   * stroke width in dp, dash style). Other kinds give no frame.
   */
  public static Decor creerCadre_GEN(int kind, int strokeColor, int fillColor, int unused, double radiusX, double radiusY, int strokeWidth, int dashStyle) {
    if (kind != 1) {
      return null;
    }
    RoundRectDecor decor = new RoundRectDecor(ColorFactory.colorOf(strokeColor), ColorFactory.colorOf(fillColor),
      DisplayUtils.unitToPixels((float) radiusX, 2), DisplayUtils.unitToPixels((float) radiusY, 2), true);
    decor.setStrokeWidth(DisplayUtils.unitToPixels(strokeWidth, 2));
    decor.setDashStyle(dashStyle);
    return decor;
  }
}
