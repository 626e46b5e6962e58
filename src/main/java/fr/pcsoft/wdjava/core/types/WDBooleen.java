/*
 * Holds a WL boolean in one Java boolean and converts it to and from integers, text and other WL
 * values. Reading gives 1 or 0, and "1" or "0". Writing an int maps any non-zero value to true,
 * text goes through TypeConverter.isTruthy, and another WDObjet is read through its getBoolean.
 */
package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDBooleen extends WDObjet {
    private boolean valeur;

    public WDBooleen(boolean valeur) {
        this.valeur = valeur;
    }

    // WL '=': the options tune string comparisons, a boolean has none to apply
    public boolean opEgal(boolean autre, int options) {
        return valeur == autre;
    }

    @Override
    public boolean getBoolean() {
        return valeur;
    }

    @Override
    public int getInt() {
        return valeur ? 1 : 0;
    }

    @Override
    public String getString() {
        return valeur ? "1" : "0";
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = TypeConverter.isTruthy(valeur);
    }

    @Override
    public void setValeur(int valeur) {
        // Any non-zero value counts as true, so -1 and 2 both give true.
        this.valeur = valeur != 0;
    }

    public WDBooleen() {
        this(false);
    }

    public WDBooleen(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 1;
    }

    @Override
    public void razVariable() {
        valeur = false;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        this.valeur = valeur.getBoolean();
    }

    public void setValeur(boolean valeur) {
        this.valeur = valeur;
    }
}
