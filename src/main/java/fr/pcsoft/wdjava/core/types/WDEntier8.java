/*
 * Holds a WL integer as a long and converts it to int, boolean and text. Writes from another
 * WDObjet go through its text and the virtual setValeur(String), so the 1-, 2- and 4-byte
 * subclasses apply their own parsing and narrowing. The register call in the static block runs
 * once, when the class is first initialised.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.Entier8Factory;
import app.convert.TypeConverter;
import app.zalnovik.NumericValue;

import fr.pcsoft.wdjava.core.WDObjet;

// An 8-byte integer
public class WDEntier8 extends WDObjet implements NumericValue {
    private long valeur;

    public WDEntier8(long valeur) {
        this.valeur = valeur;
    }

    // Read through getValeur(): a subclass that keeps its value elsewhere answers with it
    @Override
    public int getInt() {
        // The int cast keeps only the low 32 bits, so a stored 4294967297 reads as 1.
        return (int) ((WDEntier8) getValeur()).valeur;
    }

    @Override
    public boolean getBoolean() {
        return ((WDEntier8) getValeur()).valeur != 0;
    }

    @Override
    public String getString() {
        return String.valueOf(((WDEntier8) getValeur()).valeur);
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = TypeConverter.parseLong(valeur);
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = valeur;
    }

    public WDEntier8() {
        this(0L);
    }

    public WDEntier8(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 5;
    }

    @Override
    public void razVariable() {
        valeur = 0L;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getString());
    }

    static {
        ObjectFactory.register(WDEntier8.class, new Entier8Factory());
    }
}
