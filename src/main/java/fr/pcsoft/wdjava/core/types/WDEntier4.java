/*
 * A 4-byte WL integer kept in WDEntier8's long. It narrows only in the long constructor, which
 * keeps the low 32 bits, so 4294967297 becomes 1. Text is read with TypeConverter.parseInt instead
 * of parseLong, and setValeur(int) is inherited unchanged.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.Entier4Factory;
import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

// A 4-byte integer: an integer whose value stays in an int
public class WDEntier4 extends WDEntier8 {
    public WDEntier4(int valeur) {
        super(valeur);
    }

    public WDEntier4(long valeur) {
        super((int) valeur);
    }

    @Override
    public void setValeur(String valeur) {
        setValeur(TypeConverter.parseInt(valeur));
    }

    public WDEntier4() {
        super(0);
    }

    public WDEntier4(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 4;
    }

    static {
        ObjectFactory.register(WDEntier4.class, new Entier4Factory());
    }
}
