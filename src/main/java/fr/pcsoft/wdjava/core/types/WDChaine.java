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
    public String getNumericPrefix() {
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

    public WDChaine(WDObjet valeur) {
        this(valeur.getString());
    }

    @Override
    public int getTypeVar() {
        return 16;
    }

    @Override
    public void razVariable() {
        valeur = "";
    }

    @Override
    public void setValeur(WDObjet valeur) {
        this.valeur = valeur.getString();
    }

    // Compares two byte strings byte by byte (unsigned), then by length: <0, 0 or >0;
    // sansCasse folds ASCII letters
    public static int compareBytes(byte[] b1, byte[] b2, boolean sansCasse) {
        for (int i = 0; i < b1.length && i < b2.length; i++) {
            int c1 = b1[i] & 0xFF;
            int c2 = b2[i] & 0xFF;
            if (sansCasse) {
                c1 = Character.toLowerCase(c1);
                c2 = Character.toLowerCase(c2);
            }
            if (c1 != c2) {
                return c1 - c2;
            }
        }
        return b1.length - b2.length;
    }

    // The type of the strings of the current context: Unicode, or ANSI
    public static int getContextStringType() {
        return app.context.ExecutionContext.getContexte().isUnicode() ? 16 : 17;
    }

    // The name of the charset the string is sent in
    public String getCharset() {
        return app.runtime.AppRuntime.instance.charset;
    }

    @Override
    public boolean isChaine() {
        return true;
    }
}
