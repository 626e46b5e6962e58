package fr.pcsoft.wdjava.ui.menu;

import android.view.MenuItem;

import app.ui.menu.MenuItemClickHandler;
import app.ui.menu.NamedMenuOption;
import app.ui.menu.OptionMenuItem;
import app.ui.window.NativeWindow;

/**
 * Option of a main menu, shown as an item of the window's options menu.
 */
public class WDOptionMenu implements OptionMenuItem {
  public NativeWindow parentWindow;
  public WDMenuPrincipal parentMenu;
  public String name = "";
  public int fieldType;
  public int optionNumber;
  public int shortcut;
  public int imageResourceId;
  public long quid;
  public boolean enabled, visible, checked, selectionListener;
  public String label = "", image = "";
  // 0: active; any other state can't be chosen
  public int state;

  public WDOptionMenu(boolean enabled, boolean visible) {
    this.enabled = enabled;
    this.visible = visible;
  }

  public void setQuid(long quid) {
    this.quid = quid;
  }

  public void setLibelle(String label) {
    this.label = label;
  }

  public void setEtat(int state) {
    this.state = state;
  }

  public void setImage(String image) {
    this.image = image;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setCochee(boolean checked) {
    this.checked = checked;
  }

  // The option's code runs when it is chosen
  public void activerEcouteurSelectionMenu() {
    selectionListener = true;
  }

  // Code run when the option is chosen; the generated option adds its own
  public void selectionOptionMenu() {
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public NamedMenuOption getConteneurMenu() {
    return parentMenu;
  }

  @Override
  public OptionMenuItem getOptionMenuParente() {
    return null;
  }

  @Override
  public String getNomOptionMenu() {
    return name;
  }

  @Override
  public int getNumeroOptionMenu() {
    return optionNumber;
  }

  @Override
  public void initOptionMenu(MenuItem item) {
    item.setTitle(label);
    item.setEnabled(enabled && state == 0);
    item.setVisible(visible);
    item.setChecked(checked);
    if (imageResourceId != 0) {
      item.setIcon(imageResourceId);
    }
    if (selectionListener) {
      item.setOnMenuItemClickListener(new MenuItemClickHandler(this));
    }
  }

  @Override
  public boolean isAvecIconePredefinie() {
    return imageResourceId != 0;
  }

  @Override
  public boolean isAvecSousOption() {
    return false;
  }

  // The option's own state of selection (a MenuOptionState), when it has one
  public Object selectionState;

  public static int getState(WDOptionMenu option) {
    return option.state;
  }

  // Runs the option's code for the event (32: the option is chosen)
  public void appelPCode_TLM(int event, int type) {
    if (event == 32) {
      selectionOptionMenu();
    }
  }
}
