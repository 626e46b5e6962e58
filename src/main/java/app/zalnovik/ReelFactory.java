/*
 * Supplies a new, default-constructed WDReel each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDReel;

public final class ReelFactory implements Factory {

    @Override
    public WDObjet create() {
        return new WDReel();
    }

}
