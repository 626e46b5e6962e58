/*
 * Builds page objects for HandleFactory: create returns a new WDPDFPageWL, and fromHandle wraps an
 * existing handle in one.
 */
package app.pdf;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.pdf.WDPDFPageWL;

public final class PageFactory implements HandleFactory
{
  @Override
  public WDObjet create()
  {
    return new WDPDFPageWL();
  }

  @Override
  public WDObjetBase fromHandle(long handle)
  {
    return new WDPDFPageWL(handle);
  }
}
