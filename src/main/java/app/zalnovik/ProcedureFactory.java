/*
 * Supplies a new, default-constructed WDProcedure each time the Factory interface's create method
 * is called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDProcedure;

public final class ProcedureFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDProcedure();
    }
}
