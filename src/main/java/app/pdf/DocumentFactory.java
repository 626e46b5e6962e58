/*
 * Builds document objects for HandleFactory: create returns a new WDPDFDocumentWL, and fromHandle
 * wraps an existing handle in one.
 */
package app.pdf;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.pdf.WDPDFDocumentWL;

public final class DocumentFactory implements HandleFactory
{
  @Override
  public WDObjet create() {
    return new WDPDFDocumentWL();
  }

  @Override
  public WDObjetBase fromHandle(long handle) {
    return new WDPDFDocumentWL(handle);
  }

}
