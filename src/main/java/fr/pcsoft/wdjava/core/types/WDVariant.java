package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

// A variant: holds a value of any type, or none
public class WDVariant extends WDObjet {
    private WDObjet valeur;

    public WDVariant() {
    }

    public WDVariant(WDObjet valeur) {
        this.valeur = valeur;
    }

    @Override
    public WDObjet getValeur() {
        return valeur != null ? valeur : WDObjet.NULL;
    }

    @Override
    public WDObjet get(int indice) {
        return getValeur().get(indice);
    }

    @Override
    public WDObjet getElement(String nom, boolean creer) {
        return getValeur().getElement(nom, creer);
    }

    @Override
    public String getString() {
        return getValeur().getString();
    }

    @Override
    public int getInt() {
        return getValeur().getInt();
    }
}
