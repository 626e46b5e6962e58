package d.a.a.a0.i.view;

import app.platform.core.model.node.ComponentNode;
import app.runtime.AppRuntime;
import app.ui.Component;
import app.zalnovik.ScreenContext;

import fr.pcsoft.wdjava.core.WDObjet;

// Base of the windows
public abstract class BaseWindow extends ScreenContext implements Component, ComponentNode {
  // Opens the window that the target is, or that it names; returns the window's result
  public static Object ouvrirFenetre(WDObjet target, OpenMode mode, WDObjet[] params) {
    NativeWindow window = target.checkType(NativeWindow.class);
    if (window == null) {
      window = AppRuntime.instance.findWindow(target.getString(), true);
    }
    window.ouvre(mode, params);
    return window.getValeurRenvoyee();
  }
}
