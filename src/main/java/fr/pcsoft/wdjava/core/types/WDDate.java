/*
 * Holds a date as three separate ints with plain getters and setters, and writes it as WL text
 * through getString. The setters store any int as given, and nothing here checks a month or day
 * against a calendar.
 */
package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDDate extends WDObjet {
    private int annee;
    private int mois;
    private int jour;

    public int getYear() {
        return annee;
    }

    public int getMonth() {
        return mois;
    }

    public int getDay() {
        return jour;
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

    // WL form YYYYMMDD
    @Override
    public String getString() {
        return TypeConverter.padLeft(annee, 4) + TypeConverter.padLeft(mois, 2) + TypeConverter.padLeft(jour, 2);
    }

    public WDDate() {
    }

    public WDDate(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 24;
    }

    @Override
    public void razVariable() {
        annee = mois = jour = 0;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDDate date = valeur.checkType(WDDate.class);
        // checkType gives null for a value that is not a date, and only then does WDObjet's own
        // setValeur take over instead of the field copy.
        if (date == null) {
            super.setValeur(valeur);
            return;
        }
        annee = date.annee;
        mois = date.mois;
        jour = date.jour;
    }
}
