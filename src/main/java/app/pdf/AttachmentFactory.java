package app.pdf;

import app.property.Barcode;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.pdf.WDPDFPieceJointeWL;

public final class AttachmentFactory implements HandleFactory {

  @Override
  public WDObjet create() {
    return new WDPDFPieceJointeWL();
  }

  @Override
  public Barcode fromHandle(long handle) {
    return new WDPDFPieceJointeWL(handle);
  }
}
