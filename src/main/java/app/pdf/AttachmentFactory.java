/*
 * Builds attachment objects for HandleFactory: create returns a new WDPDFPieceJointeWL, and
 * fromHandle wraps an existing handle in one.
 */
package app.pdf;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.pdf.WDPDFPieceJointeWL;

public final class AttachmentFactory implements HandleFactory {

  @Override
  public WDObjet create() {
    return new WDPDFPieceJointeWL();
  }

  @Override
  public WDObjetBase fromHandle(long handle) {
    return new WDPDFPieceJointeWL(handle);
  }
}
