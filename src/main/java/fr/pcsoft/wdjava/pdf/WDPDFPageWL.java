package fr.pcsoft.wdjava.pdf;

import app.pdf.PageFactory;
import app.pdf.PagePropertyMap;
import app.pdf.TextElementCollection;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A page of a PDF document, an object of the native library known by its handle
public class WDPDFPageWL extends WDJniObject {
    public WDPDFPageWL() {
        this(WDJNIHelper.objet());
    }

    public WDPDFPageWL(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return PagePropertyMap.PROPERTY_INDEX;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (PagePropertyMap.PROPERTY_INDEX[propriete.ordinal()]) {
            case 4:
                return new TextElementCollection(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDPDFPageWL.class, new PageFactory());
    }
}
