package fr.pcsoft.wdjava.net.http;

import app.http.form.HttpProgressFactory;
import app.http.form.ProgressPropertyIndexMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// The progress of an HTTP transfer, an object of the native library known by its handle
public class WDHTTPAvancement extends WDJniObject {
    public WDHTTPAvancement() {
        this(WDJNIHelper.objet());
    }

    public WDHTTPAvancement(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return ProgressPropertyIndexMap.INDEX;
    }

    static {
        ObjectFactory.register(WDHTTPAvancement.class, new HttpProgressFactory());
    }
}
