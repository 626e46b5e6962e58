/*
 * Supplies a new, default-constructed WDRectangle each time the Factory interface's create method
 * is called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDRectangle;

public final class RectangleFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDRectangle();
    }
}
