package engine.shared.base.ui.color;

import app.color.ArgbColor;

// Turns WL colour codes into Android colours
public class ColorFactory {
  // WL colour (0x00BBGGRR or a system code) -> Android ARGB
  public static int colorOf(int code) {
    ArgbColor known = ArgbColor.fromValue(code);
    return known != null ? known.argb : 0xFF000000 | ABGRtoARGB(code);
  }

  // Swaps the red and blue bytes, keeps the others
  public static int ABGRtoARGB(int abgr) {
    return (abgr & 0xFF00FF00) | ((abgr & 0xFF) << 16) | ((abgr >> 16) & 0xFF);
  }
}
