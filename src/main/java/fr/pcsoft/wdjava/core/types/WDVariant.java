package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.VariantFactory;
import app.zalnovik.MemberStore;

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

    // v.x: a variant without value gets a store of named members, as VariantMember does
    @Override
    public WDObjet getElement(String nom, boolean creer) {
        if (valeur == null) {
            valeur = new MemberStore();
        }
        return valeur.getElement(nom, creer);
    }

    @Override
    public String getString() {
        return getValeur().getString();
    }

    @Override
    public int getInt() {
        return getValeur().getInt();
    }

    // The variant itself, else the value it holds, as the given type
    @Override
    public <T> T checkType(Class<T> type) {
        T variant = super.checkType(type);
        return variant != null ? variant : getValeur().checkType(type);
    }

    @Override
    public int getTypeVar() {
        return getValeur().getTypeVar();
    }

    @Override
    public WDObjet getClone() {
        WDVariant clone = (WDVariant) super.getClone();
        if (valeur != null) {
            clone.valeur = valeur.getClone();
        }
        return clone;
    }

    static {
        ObjectFactory.register(WDVariant.class, new VariantFactory());
    }
}
