/*
 * Holds a WL real as a Java double. Text goes through TypeConverter.parseDouble, and another
 * WDObjet is read through its text.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.ReelFactory;
import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

// A real (double)
public class WDReel extends WDObjet {
    private double valeur;

    public WDReel() {
    }

    public WDReel(double valeur) {
        this.valeur = valeur;
    }

    public WDReel(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 12;
    }

    @Override
    public void razVariable() {
        valeur = 0;
    }

    @Override
    public String getString() {
        // String.valueOf keeps Java's double format, so 1 reads as "1.0" and very large values
        // come out in exponent form.
        return String.valueOf(valeur);
    }

    @Override
    public int getInt() {
        // The cast drops the fraction toward zero, so -2.7 gives -2. NaN gives 0, and values past
        // the int range clamp to its limits.
        return (int) valeur;
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = TypeConverter.parseDouble(valeur);
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getString());
    }

    static {
        ObjectFactory.register(WDReel.class, new ReelFactory());
    }
}
