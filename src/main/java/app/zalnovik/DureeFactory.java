/*
 * Supplies a new, default-constructed WDDuree each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDuree;

public final class DureeFactory implements Factory {

    @Override
    public WDObjet create() {
        return new WDDuree();
    }

}
