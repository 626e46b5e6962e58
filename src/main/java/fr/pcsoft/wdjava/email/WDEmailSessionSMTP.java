package fr.pcsoft.wdjava.email;

import app.email.ServerPropertyMap;
import app.email.SmtpSessionFactory;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An SMTP mail session, an object of the native library known by its handle
public class WDEmailSessionSMTP extends WDJniObject {
    public WDEmailSessionSMTP() {
        this(WDJNIHelper.objet());
    }

    public WDEmailSessionSMTP(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return ServerPropertyMap.propertyOrdinals;
    }

    static {
        ObjectFactory.register(WDEmailSessionSMTP.class, new SmtpSessionFactory());
    }
}
