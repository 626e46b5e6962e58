/*
 * Holds a time of day as four separate ints, from hour down to millisecond, with a getter and a
 * setter for each, and writes them as one WL text. The setters store any int as given, so an hour
 * of 25 or a negative minute is kept without a check. setValeur copies the four fields from
 * another time and hands any other value to WDObjet's own setValeur.
 */
package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDHeure extends WDObjet {
    private int heure;
    private int minute;
    private int seconde;
    private int milliseconde;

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

    // WL form HHMMSSLLL
    @Override
    public String getString() {
        return TypeConverter.padLeft(heure, 2) + TypeConverter.padLeft(minute, 2) + TypeConverter.padLeft(seconde, 2)
                + TypeConverter.padLeft(milliseconde, 3);
    }

    public WDHeure() {
    }

    public WDHeure(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 25;
    }

    @Override
    public void razVariable() {
        // Clears the four fields in one chained assignment.
        heure = minute = seconde = milliseconde = 0;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDHeure h = valeur.checkType(WDHeure.class);
        if (h == null) {
            super.setValeur(valeur);
            return;
        }
        heure = h.heure;
        minute = h.minute;
        seconde = h.seconde;
        milliseconde = h.milliseconde;
    }
}
