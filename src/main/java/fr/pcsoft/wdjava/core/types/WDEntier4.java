package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;
import app.zalnovik.NumericValue;

import fr.pcsoft.wdjava.core.WDObjet;

// A 4-byte integer
public class WDEntier4 extends WDObjet implements NumericValue {
    private int valeur;

    public WDEntier4(int valeur) {
        this.valeur = valeur;
    }

    public WDEntier4(long valeur) {
        this.valeur = (int) valeur;
    }

    @Override
    public int getInt() {
        return valeur;
    }

    @Override
    public boolean getBoolean() {
        return valeur != 0;
    }

    @Override
    public String getString() {
        return String.valueOf(valeur);
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = TypeConverter.parseInt(valeur);
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = valeur;
    }
}
