/*
 * Opens a window as a BlockingTask by passing the stored target, open mode and parameter array to
 * BaseWindow.ouvrirFenetre. call returns that method's result unchanged.
 */
package app.ui.window;

import app.codec.BlockingTask;

import fr.pcsoft.wdjava.core.WDObjet;

public final class OpenWindowTask extends BlockingTask {
  public final WDObjet target;
  
  public final OpenMode mode;
  
  public final WDObjet[] parameters;
  
  public OpenWindowTask(WDObjet target, OpenMode mode, WDObjet[] parameters) {
    this.target = target;
    this.mode = mode;
    this.parameters = parameters;
  }
  
  @Override
  public Object call() { return BaseWindow.ouvrirFenetre(this.target, this.mode, this.parameters); }
}
