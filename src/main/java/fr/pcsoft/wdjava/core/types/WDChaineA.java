package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

// An ANSI string
public class WDChaineA extends WDChaine {
    public WDChaineA() {
    }

    public WDChaineA(String valeur) {
        super(valeur);
    }

    public WDChaineA(WDObjet valeur) {
        super(valeur);
    }

    @Override
    public int getTypeVar() {
        return 17;
    }
}
