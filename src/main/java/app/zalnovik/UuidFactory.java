/*
 * Supplies a new, default-constructed WDUUID each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDUUID;

public final class UuidFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDUUID();
    }
}
