/*
 * Supplies a new, default-constructed WDEntier8 each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier8;

public final class Entier8Factory implements Factory {

    @Override
    public WDObjet create() {
        return new WDEntier8();
    }

}
