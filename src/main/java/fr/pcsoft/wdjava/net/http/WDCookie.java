package fr.pcsoft.wdjava.net.http;

import app.http.form.CookieFactory;
import app.http.form.CookiePropertySwitchMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An HTTP cookie, an object of the native library known by its handle
public class WDCookie extends WDJniObject {
    public WDCookie() {
        this(WDJNIHelper.objet());
    }

    public WDCookie(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return CookiePropertySwitchMap.ordinalMap;
    }

    static {
        ObjectFactory.register(WDCookie.class, new CookieFactory());
    }
}
