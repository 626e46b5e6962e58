package fr.pcsoft.wdjava.pdf;

import app.pdf.AttachmentFactory;
import app.pdf.DocumentPropertyMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A PDF document's attachment, an object of the native library known by its handle
public class WDPDFPieceJointeWL extends WDJniObject {
    public WDPDFPieceJointeWL() {
        this(WDJNIHelper.objet());
    }

    public WDPDFPieceJointeWL(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return DocumentPropertyMap.PROPERTY_INDEX;
    }

    static {
        ObjectFactory.register(WDPDFPieceJointeWL.class, new AttachmentFactory());
    }
}
