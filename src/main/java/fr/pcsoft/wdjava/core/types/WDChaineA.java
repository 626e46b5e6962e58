/*
 * An ANSI string. WDChaine does all the storing and converting, and only the type code changes. 17
 * is also what WDChaine.getContextStringType gives outside Unicode contexts.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.ChaineAFactory;

import fr.pcsoft.wdjava.core.WDObjet;

// An ANSI string
public class WDChaineA extends WDChaine {
    public WDChaineA() {
    }

    public WDChaineA(String valeur) {
        super(valeur);
    }

    public WDChaineA(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 17;
    }

    static {
        ObjectFactory.register(WDChaineA.class, new ChaineAFactory());
    }
}
