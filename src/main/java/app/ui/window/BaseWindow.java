package app.ui.window;

import app.image.effects.WDObjetResolver;
import app.platform.core.model.node.ComponentNode;
import app.ui.Component;
import app.zalnovik.ScreenContext;

import fr.pcsoft.wdjava.core.WDObjet;

import lombok.SneakyThrows;

// Base of the windows
public abstract class BaseWindow extends ScreenContext implements Component, ComponentNode {
  // Opens the window that the target is, or that it names; returns the window's result
  @SneakyThrows
  public static Object ouvrirFenetre(WDObjet target, OpenMode mode, WDObjet[] params) {
    NativeWindow window = WDObjetResolver.resolveContext(target, true, false);
    window.ouvre(mode, params);
    return window.getValeurRenvoyee();
  }
}
