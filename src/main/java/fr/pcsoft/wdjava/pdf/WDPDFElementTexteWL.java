package fr.pcsoft.wdjava.pdf;

import app.pdf.TextElementFactory;
import app.pdf.TextElementPropertyMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A text element of a PDF page, an object of the native library known by its handle
public class WDPDFElementTexteWL extends WDJniObject {
    public WDPDFElementTexteWL() {
        this(WDJNIHelper.objet());
    }

    public WDPDFElementTexteWL(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return TextElementPropertyMap.PROPERTY_INDEX;
    }

    static {
        ObjectFactory.register(WDPDFElementTexteWL.class, new TextElementFactory());
    }
}
