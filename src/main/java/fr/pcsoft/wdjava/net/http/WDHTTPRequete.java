package fr.pcsoft.wdjava.net.http;

import app.http.form.HttpRequestFactory;
import app.http.form.RequestHeaderValue;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An HTTP request, an object of the native library known by its handle
public class WDHTTPRequete extends WDJniObject {
    public WDHTTPRequete() {
        this(WDJNIHelper.objet());
    }

    public WDHTTPRequete(long handle) {
        jniHandle = handle;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (propriete) {
            case PROP_ENTETE:
                return new RequestHeaderValue(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDHTTPRequete.class, new HttpRequestFactory());
    }
}
