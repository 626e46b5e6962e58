/*
 * Gives a HandleFactory for progress objects: create() builds a fresh WDHTTPAvancement, and
 * fromHandle wraps one already known by its numeric handle.
 */
package app.http.form;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDHTTPAvancement;

public final class HttpProgressFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDHTTPAvancement();
    }

    @Override
    public WDObjetBase fromHandle(long handle) {
        return new WDHTTPAvancement(handle);
    }
}
