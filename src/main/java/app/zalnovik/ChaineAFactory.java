/*
 * Supplies a new, default-constructed WDChaineA each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineA;

public final class ChaineAFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDChaineA();
    }
}
