/*
 * A Unicode string. WDChaine does all the work, and the type code 16 equals WDChaine's own and
 * what getContextStringType gives in Unicode contexts.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.ChaineUFactory;

import fr.pcsoft.wdjava.core.WDObjet;

// An Unicode string
public class WDChaineU extends WDChaine {
    public WDChaineU() {
    }

    public WDChaineU(String valeur) {
        super(valeur);
    }

    public WDChaineU(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 16;
    }

    static {
        ObjectFactory.register(WDChaineU.class, new ChaineUFactory());
    }
}
