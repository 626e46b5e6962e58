package fr.pcsoft.wdjava.net.http;

import app.http.form.HttpResponseFactory;
import app.http.form.ResponseHeaderValue;
import app.http.form.ResponsePropertyIndexMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An HTTP response, an object of the native library known by its handle
public class WDHTTPReponse extends WDJniObject {
    public WDHTTPReponse() {
        this(WDJNIHelper.objet());
    }

    public WDHTTPReponse(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return ResponsePropertyIndexMap.INDEX;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (ResponsePropertyIndexMap.INDEX[propriete.ordinal()]) {
            case 6:
                return new ResponseHeaderValue(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDHTTPReponse.class, new HttpResponseFactory());
    }
}
