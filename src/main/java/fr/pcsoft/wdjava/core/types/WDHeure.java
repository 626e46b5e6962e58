package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDHeure extends WDObjet {
    private int heure;
    private int minute;
    private int seconde;
    private int milliseconde;

    public int c0() {
        return heure;
    }

    public int e() {
        return minute;
    }

    public int a0() {
        return seconde;
    }

    public int p() {
        return milliseconde;
    }

    public void a(int heure) {
        this.heure = heure;
    }

    public void e(int minute) {
        this.minute = minute;
    }

    public void j(int seconde) {
        this.seconde = seconde;
    }

    public void p(int milliseconde) {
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
