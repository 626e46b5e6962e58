package fr.pcsoft.wdjava.core;

import app.ui.Component;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

// Base of every WL value and object: each kind keeps its value and converts it;
// what a kind does not support is a fatal WL error
public abstract class WDObjet {

    public String getString() {
        nonSupporte("getString");
        return null;
    }

    public int getInt() {
        nonSupporte("getInt");
        return 0;
    }

    public boolean getBoolean() {
        nonSupporte("getBoolean");
        return false;
    }

    public void setValeur(String valeur) {
        nonSupporte("setValeur");
    }

    public void setValeur(int valeur) {
        nonSupporte("setValeur");
    }

    public WDObjet getProp(EWDPropriete propriete) {
        nonSupporte(propriete.a());
        return null;
    }

    public void setProp(EWDPropriete propriete, int valeur) {
        nonSupporte(propriete.a());
    }

    // This object as the given type, null when it is not one
    public <T> T checkType(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }

    // An object of the project's code (window, field...) rather than a plain value
    public boolean isObjetAPCode() {
        return this instanceof Component;
    }

    public String getNomType() {
        return getClass().getSimpleName();
    }

    private void nonSupporte(String membre) {
        WDErreurManager.a(getNomType() + "." + membre);
    }

    // Only what a procedure without result gives is void
    public boolean isVoid() {
        return false;
    }
}
