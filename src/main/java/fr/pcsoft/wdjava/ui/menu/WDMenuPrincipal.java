package fr.pcsoft.wdjava.ui.menu;

import app.ui.menu.NamedMenuOption;
import app.ui.window.NativeWindow;

/**
 * Main menu of a window; its options are added to the window's options menu.
 */
public class WDMenuPrincipal implements NamedMenuOption {
  public NativeWindow parentWindow;
  public String name = "";
  public int fieldType;
  public int maxOptionNumber;
  public long quid;

  public void setQuid(long quid) {
    this.quid = quid;
  }

  @Override
  public String getName() {
    return name;
  }
}
