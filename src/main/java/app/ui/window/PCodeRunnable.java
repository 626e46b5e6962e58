/*
 * Runs p-code event 11 on a window, but only while that window is open and not released. Otherwise
 * running it has no effect.
 */
package app.ui.window;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class PCodeRunnable implements Runnable {
  public final WDFenetre window;
  
  public PCodeRunnable(WDFenetre window) { this.window = window; }
  
  @Override
  public void run() {
    if (this.window.estOuverte() && !this.window.isReleased())
      this.window.appelPCode(11); 
  }
}
