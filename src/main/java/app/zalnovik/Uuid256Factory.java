/*
 * Supplies a new, default-constructed WDUUID256 each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDUUID256;

public final class Uuid256Factory implements Factory {
    @Override
    public WDObjet create() {
        return new WDUUID256();
    }
}
