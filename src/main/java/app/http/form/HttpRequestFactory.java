/*
 * Supplies HTTP request objects through HandleFactory: create() makes a new WDHTTPRequete, and
 * fromHandle rebuilds one around an existing numeric handle.
 */
package app.http.form;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

public final class HttpRequestFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDHTTPRequete();
    }

    @Override
    public WDObjetBase fromHandle(long handle) {
        return new WDHTTPRequete(handle);
    }
}
