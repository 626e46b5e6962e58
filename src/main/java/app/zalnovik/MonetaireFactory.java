/*
 * Supplies a new, default-constructed WDMonetaire each time the Factory interface's create method
 * is called.
 */
package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDMonetaire;

public final class MonetaireFactory implements Factory {
    @Override
    public WDObjet create() {
        return new WDMonetaire();
    }
}
