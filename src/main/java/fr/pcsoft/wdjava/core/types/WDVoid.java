package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

// What a procedure that returns nothing gives: it has no value to read
public class WDVoid extends WDObjet {
    // The procedure that gave it
    public final String nom;

    public WDVoid(String nom) {
        this.nom = nom;
    }

    @Override
    public boolean isVoid() {
        return true;
    }
}
