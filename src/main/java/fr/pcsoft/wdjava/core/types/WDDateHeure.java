/*
 * Holds a date and time as seven separate ints, from year down to millisecond, with a getter and a
 * setter for each, and writes them as one WL text. The setters store any int as given, so nothing
 * here keeps a month within 1–12 or an hour within 0–23. setValeur copies all seven fields from
 * another date-time and passes any other value to WDObjet's setValeur, so reading a plain date or
 * a time into it is left to that code.
 */
package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDDateHeure extends WDObjet {
    private int annee;
    private int mois;
    private int jour;
    private int heure;
    private int minute;
    private int seconde;
    private int milliseconde;

    public int getYear() {
        return annee;
    }

    public int getMonth() {
        return mois;
    }

    public int getDay() {
        return jour;
    }

    public int getHour() {
        return heure;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return seconde;
    }

    public int getMillisecond() {
        return milliseconde;
    }

    public void setYear(int annee) {
        this.annee = annee;
    }

    public void setMonth(int mois) {
        this.mois = mois;
    }

    public void setDay(int jour) {
        this.jour = jour;
    }

    public void setHour(int heure) {
        this.heure = heure;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setSecond(int seconde) {
        this.seconde = seconde;
    }

    public void setMillisecond(int milliseconde) {
        this.milliseconde = milliseconde;
    }

    // WL form YYYYMMDDHHMMSSLLL
    @Override
    public String getString() {
        return TypeConverter.padLeft(annee, 4) + TypeConverter.padLeft(mois, 2) + TypeConverter.padLeft(jour, 2)
                + TypeConverter.padLeft(heure, 2) + TypeConverter.padLeft(minute, 2) + TypeConverter.padLeft(seconde, 2)
                + TypeConverter.padLeft(milliseconde, 3);
    }

    public WDDateHeure() {
    }

    public WDDateHeure(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 26;
    }

    @Override
    public void razVariable() {
        // Clears every field in one chained assignment, giving the same zeros a new instance
        // starts with.
        annee = mois = jour = heure = minute = seconde = milliseconde = 0;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDDateHeure dh = valeur.checkType(WDDateHeure.class);
        if (dh == null) {
            super.setValeur(valeur);
            return;
        }
        annee = dh.annee;
        mois = dh.mois;
        jour = dh.jour;
        heure = dh.heure;
        minute = dh.minute;
        seconde = dh.seconde;
        milliseconde = dh.milliseconde;
    }
}
