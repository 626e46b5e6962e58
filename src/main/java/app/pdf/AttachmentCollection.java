/*
 * Exposes a PDF document's attachments as a non-indexed collection of WDPDFPieceJointeWL elements.
 * The collection is located through the document's function id for PROP_PIECEJOINTE.
 */
package app.pdf;

import app.property.WDJniCollectionBase;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.pdf.WDPDFDocumentWL;
import fr.pcsoft.wdjava.pdf.WDPDFPieceJointeWL;

public class AttachmentCollection extends WDJniCollectionBase {

  /**
   * The same object is also passed to super; getFunctionId asks it for the attachment property id.
   */
  public final WDPDFDocumentWL document;

  public AttachmentCollection(WDPDFDocumentWL document) {
    super(document);
    this.document = document;
  }

  @Override
  public Class getElementClass() {
    return WDPDFPieceJointeWL.class;
  }

  @Override
  public int getFunctionId() {
    return document.getFunctionId(EWDPropriete.PROP_PIECEJOINTE);
  }

  @Override
  public int getTypeElement() {
    return 111;
  }

  @Override
  public boolean isIndexed() {
    return false;
  }

}
