/*
 * Builds text element objects for HandleFactory: create returns a new WDPDFElementTexteWL, and
 * fromHandle wraps an existing handle in one.
 */
package app.pdf;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.pdf.WDPDFElementTexteWL;

public final class TextElementFactory implements HandleFactory {
  @Override
  public WDObjet create() {
    return new WDPDFElementTexteWL();
  }

  @Override
  public WDObjetBase fromHandle(long handle) {
    return new WDPDFElementTexteWL(handle);
  }

}
