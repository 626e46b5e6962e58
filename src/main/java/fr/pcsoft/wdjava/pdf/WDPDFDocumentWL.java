/*
 * Wraps a native PDF document through its handle and maps its properties through
 * DocumentInfoPropertyMap.PROPERTY_INDEX, indexed by each property's ordinal. Two mapped values
 * give list collections bound to this document, and all other values go to WDJniObject. The static
 * block registers a DocumentFactory with ObjectFactory.
 */
package fr.pcsoft.wdjava.pdf;

import app.pdf.AttachmentCollection;
import app.pdf.DocumentFactory;
import app.pdf.DocumentInfoPropertyMap;
import app.pdf.PageCollection;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A PDF document, an object of the native library known by its handle
public class WDPDFDocumentWL extends WDJniObject {
    public WDPDFDocumentWL() {
        this(WDJNIHelper.objet());
    }

    public WDPDFDocumentWL(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return DocumentInfoPropertyMap.PROPERTY_INDEX;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        // The switch is on the mapped index, not on the enum itself: a property whose ordinal maps
        // to 9 yields a new PageCollection, and one that maps to 10 yields a new
        // AttachmentCollection.
        switch (DocumentInfoPropertyMap.PROPERTY_INDEX[propriete.ordinal()]) {
            case 9:
                return new PageCollection(this);
            case 10:
                return new AttachmentCollection(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDPDFDocumentWL.class, new DocumentFactory());
    }
}
