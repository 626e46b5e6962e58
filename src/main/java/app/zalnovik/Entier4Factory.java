/*
 * Supplies a new, default-constructed WDEntier4 each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier4;

public final class Entier4Factory implements Factory {

    @Override
    public WDObjet create() {
        return new WDEntier4();
    }

}
