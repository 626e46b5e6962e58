package fr.pcsoft.wdjava.media;

import app.property.WDJniObject;
import app.types.ObjectFactory;
import app.barcode.BarcodeFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A barcode, an object of the native library known by its handle
public class WDCodeBarresJNI extends WDJniObject {
    public WDCodeBarresJNI() {
        this(WDJNIHelper.objet());
    }

    public WDCodeBarresJNI(long handle) {
        jniHandle = handle;
    }

    static {
        ObjectFactory.register(WDCodeBarresJNI.class, new BarcodeFactory());
    }
}
