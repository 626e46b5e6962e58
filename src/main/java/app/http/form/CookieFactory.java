/*
 * Builds cookie objects for a HandleFactory: create() returns a new empty WDCookie, and fromHandle
 * wraps an existing numeric handle.
 */
package app.http.form;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDCookie;

public final class CookieFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDCookie();
    }

    @Override
    public WDObjetBase fromHandle(long handle) {
        return new WDCookie(handle);
    }
}
