package fr.pcsoft.wdjava.email;

import app.email.EmailHeaderFactory;
import app.email.NameValuePropertyMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A mail's header, an object of the native library known by its handle
public class WDEmailEntete extends WDJniObject {
    public WDEmailEntete() {
        this(WDJNIHelper.objet());
    }

    public WDEmailEntete(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return NameValuePropertyMap.propertyOrdinals;
    }

    static {
        ObjectFactory.register(WDEmailEntete.class, new EmailHeaderFactory());
    }
}
