/*
 * Supplies a new, default-constructed WDBuffer each time the Factory interface's create method is
 * called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;

public final class BufferFactory implements Factory {

    @Override
    public WDObjet create() {
        return new WDBuffer();
    }

}
