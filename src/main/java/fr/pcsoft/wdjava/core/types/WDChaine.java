package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WDChaine extends WDObjet {
    private static final Pattern NOMBRE = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?");
    private String valeur;

    public WDChaine() {
        this("");
    }

    public WDChaine(String valeur) {
        this.valeur = valeur;
    }

    // The number the text begins with, as text ("0" when none): WL reads a string as a number so
    public String d() {
        Matcher m = NOMBRE.matcher(valeur.trim());
        return m.lookingAt() ? m.group() : "0";
    }

    @Override
    public String getString() {
        return valeur;
    }

    @Override
    public int getInt() {
        return TypeConverter.parseInt(valeur);
    }

    @Override
    public boolean getBoolean() {
        return TypeConverter.isTruthy(valeur);
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = valeur;
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = String.valueOf(valeur);
    }
}
