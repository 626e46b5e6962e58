/*
 * A 1-byte WL integer kept in WDEntier8's long. Writes from text or from another WDObjet end in
 * setValeur(int), which keeps the low 8 bits, so 300 becomes 44.
 */
package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

// A 1-byte integer: an integer whose value stays in a byte
public class WDEntier1 extends WDEntier8 {
    public WDEntier1() {
        super(0L);
    }

    public WDEntier1(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 2;
    }

    @Override
    public void setValeur(int valeur) {
        super.setValeur((byte) valeur);
    }

    @Override
    public void setValeur(String valeur) {
        setValeur(TypeConverter.parseInt(valeur));
    }
}
