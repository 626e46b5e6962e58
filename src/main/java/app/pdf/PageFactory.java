package app.pdf;

import app.property.Barcode;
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
  public Barcode fromHandle(long handle)
  {
    return new WDPDFPageWL(handle);
  }
}
