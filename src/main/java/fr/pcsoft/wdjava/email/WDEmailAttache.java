package fr.pcsoft.wdjava.email;

import app.email.AttachmentFactory;
import app.email.AttachmentPropertyMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A mail's attachment, an object of the native library known by its handle
public class WDEmailAttache extends WDJniObject {
    public WDEmailAttache() {
        this(WDJNIHelper.objet());
    }

    public WDEmailAttache(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return AttachmentPropertyMap.propertyOrdinals;
    }

    static {
        ObjectFactory.register(WDEmailAttache.class, new AttachmentFactory());
    }
}
