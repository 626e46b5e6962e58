/*
 * Exposes a page's text elements as a non-indexed collection of WDPDFElementTexteWL objects. The
 * collection is looked up through the page's function id for PROP_ELEMENTTEXTE.
 */
package app.pdf;

import app.property.WDJniCollectionBase;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.pdf.WDPDFElementTexteWL;
import fr.pcsoft.wdjava.pdf.WDPDFPageWL;

public class TextElementCollection extends WDJniCollectionBase {

  /**
   * The same page is also passed to super; getFunctionId asks it for the text element property id.
   */
  public final WDPDFPageWL page;

  public TextElementCollection(WDPDFPageWL page) {
    super(page);
    this.page = page;
  }

  @Override
  public Class getElementClass() {
    return WDPDFElementTexteWL.class;
  }

  @Override
  public int getFunctionId() {
    return page.getFunctionId(EWDPropriete.PROP_ELEMENTTEXTE);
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
