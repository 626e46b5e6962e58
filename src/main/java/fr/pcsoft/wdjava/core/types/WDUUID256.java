package fr.pcsoft.wdjava.core.types;

import app.zalnovik.Hash256;

import fr.pcsoft.wdjava.core.WDObjet;

// A 256-bit UUID, all zeros until set
public class WDUUID256 extends WDObjet {
    private Hash256 valeur = new Hash256(null);

    @Override
    public int getTypeVar() {
        return 155;
    }

    @Override
    public String getString() {
        return valeur.toString();
    }
}
