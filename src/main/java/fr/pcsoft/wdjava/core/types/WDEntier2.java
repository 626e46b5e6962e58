/*
 * A 2-byte WL integer kept in WDEntier8's long. Text and other WDObjet values are parsed and then
 * go through setValeur(int), which keeps the low 16 bits as a signed short. So 70000 becomes 4464
 * and 40000 becomes -25536.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.Entier2Factory;
import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

// A 2-byte integer: an integer whose value stays in a short
public class WDEntier2 extends WDEntier8 {
    public WDEntier2() {
        super(0L);
    }

    public WDEntier2(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 3;
    }

    @Override
    public void setValeur(int valeur) {
        super.setValeur((short) valeur);
    }

    @Override
    public void setValeur(String valeur) {
        setValeur(TypeConverter.parseInt(valeur));
    }

    static {
        ObjectFactory.register(WDEntier2.class, new Entier2Factory());
    }
}
