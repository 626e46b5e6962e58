/*
 * A WL currency amount. WDNumerique holds and converts the BigDecimal value, and this class only
 * supplies its own type code.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.MonetaireFactory;

// A currency amount: a decimal number
public class WDMonetaire extends WDNumerique {
    @Override
    public int getTypeVar() {
        return 10;
    }

    static {
        ObjectFactory.register(WDMonetaire.class, new MonetaireFactory());
    }
}
