package fr.pcsoft.wdjava.core;

import app.ui.Component;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

// Base of every WL value and object: each kind keeps its value and converts it;
// what a kind does not support is a fatal WL error
public abstract class WDObjet implements Cloneable {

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
        switch (propriete) {
            case PROP_OCCURRENCE:
                return getOccurrence();
            case PROP_VIDE:
                return getVide();
        }
        nonSupporte(propriete.getWLName());
        return null;
    }

    public void setProp(EWDPropriete propriete, int valeur) {
        nonSupporte(propriete.getWLName());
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
        WDErreurManager.fatal(getNomType() + "." + membre);
    }

    // Only what a procedure without result gives is void
    public boolean isVoid() {
        return false;
    }

    // The WL Null value
    public static WDObjet NULL = new WDObjet() {
        @Override
        public boolean isValeurNull() {
            return true;
        }
    };

    // A temporary value that an assignment keeps as it is instead of copying it
    public boolean isVariableInterne() {
        return false;
    }

    public int getTypeVar() {
        return 0;
    }

    // A shallow copy of this object, of its own class
    public WDObjet getClone() {
        try {
            return (WDObjet) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public WDObjet getValeur() {
        return this;
    }

    public void setValeur(WDObjet valeur) {
        nonSupporte("setValeur");
    }

    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        nonSupporte(propriete.getWLName());
    }

    public void setProp(EWDPropriete propriete, String valeur) {
        setProp(propriete, new fr.pcsoft.wdjava.core.types.WDChaine(valeur));
    }

    public EWDPropriete[] getSupportedProps() {
        return new EWDPropriete[0];
    }

    public WDObjet get(int indice) {
        nonSupporte("[]");
        return null;
    }

    public WDObjet getElement(String nom) {
        return getElement(nom, true);
    }

    // The member of that name; without one, an error when asked to report it, else null
    public WDObjet getElement(String nom, boolean erreur) {
        if (erreur) {
            nonSupporte(nom);
        }
        return null;
    }

    public void razVariable() {
    }

    public void release() {
    }

    public boolean isEvaluable() {
        return true;
    }

    public boolean isTableau() {
        return false;
    }

    public boolean isNull() {
        return false;
    }

    public boolean isSerie() {
        return false;
    }

    public boolean isValeurNull() {
        return false;
    }

    public fr.pcsoft.wdjava.core.types.WDEntier4 getOccurrence() {
        nonSupporte(EWDPropriete.PROP_OCCURRENCE.getWLName());
        return null;
    }

    public fr.pcsoft.wdjava.core.types.WDBooleen getVide() {
        nonSupporte(EWDPropriete.PROP_VIDE.getWLName());
        return null;
    }

    // WL '<=': a copy of the value
    public void opCopie(WDObjet valeur) {
        setValeur(valeur);
    }

    // WL '<-': a reference to the value where the kind has one, else its copy
    public void opPriseReference(WDObjet valeur) {
        setValeur(valeur);
    }

    // The debugger's description of the type: a plain value adds nothing
    public void dbgWriteInfoType(app.codec.BinaryOutput sortie) throws java.io.IOException {
    }

    // The value as a number, read from its text
    public long getLong() {
        return app.convert.TypeConverter.parseLong(getString());
    }

    public double getDouble() {
        return app.convert.TypeConverter.parseDouble(getString());
    }

    public java.math.BigDecimal getBigDecimal() {
        return app.convert.TypeConverter.parseDecimal(getString());
    }

    public java.math.BigDecimal getCurrency() {
        return getBigDecimal();
    }

    public void setValeur(double valeur) {
        nonSupporte("setValeur");
    }

    public void setValeur(long valeur) {
        nonSupporte("setValeur");
    }

    public void setValeur(boolean valeur) {
        nonSupporte("setValeur");
    }

    // A binary memo holds bytes rather than text
    public boolean isMemoBinaire() {
        return false;
    }

    public byte[] getDonneeBinaire() {
        nonSupporte("getDonneeBinaire");
        return null;
    }

    public boolean isChaine() {
        return false;
    }
}
