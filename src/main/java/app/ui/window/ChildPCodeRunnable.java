/*
 * Runs p-code event 18 on the component node given at construction each time the runnable runs.
 */
package app.ui.window;

import app.platform.core.model.node.ComponentNode;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class ChildPCodeRunnable implements Runnable {
  public final ComponentNode node;
  
  public ChildPCodeRunnable(WDFenetre window, ComponentNode node) { this.node = node; }
  
  @Override
  public void run() { this.node.appelPCode(18); }
}
