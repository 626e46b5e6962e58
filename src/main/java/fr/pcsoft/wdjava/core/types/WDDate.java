package fr.pcsoft.wdjava.core.types;

import app.convert.TypeConverter;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDDate extends WDObjet {
    private int annee;
    private int mois;
    private int jour;

    public int l() {
        return annee;
    }

    public int k() {
        return mois;
    }

    public int a0() {
        return jour;
    }

    public void c(int annee) {
        this.annee = annee;
    }

    public void j(int mois) {
        this.mois = mois;
    }

    public void k(int jour) {
        this.jour = jour;
    }

    // WL form YYYYMMDD
    @Override
    public String getString() {
        return TypeConverter.padLeft(annee, 4) + TypeConverter.padLeft(mois, 2) + TypeConverter.padLeft(jour, 2);
    }
}
