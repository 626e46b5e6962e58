/*
 * Exposes a PDF document's pages as a non-indexed collection of WDPDFPageWL elements. The
 * collection is located through the document's function id for PROP_PAGE.
 */
package app.pdf;

import app.property.WDJniCollectionBase;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.pdf.WDPDFDocumentWL;
import fr.pcsoft.wdjava.pdf.WDPDFPageWL;

public class PageCollection extends WDJniCollectionBase {

  /**
   * The same object is also handed to super; getFunctionId queries it for the page property id.
   */
  public final WDPDFDocumentWL document;

  public PageCollection(WDPDFDocumentWL document) {
    super(document);
    this.document = document;
  }

  @Override
  public Class getElementClass() {
    return WDPDFPageWL.class;
  }

  @Override
  public int getFunctionId() {
    return document.getFunctionId(EWDPropriete.PROP_PAGE);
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
