/*
 * Supplies a new, default-constructed WDChaineU each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

public final class ChaineUFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDChaineU();
    }
}
