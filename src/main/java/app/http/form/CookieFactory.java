package app.http.form;

import app.property.Barcode;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDCookie;

public final class CookieFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDCookie();
    }

    @Override
    public Barcode fromHandle(long handle) {
        return new WDCookie(handle);
    }
}
