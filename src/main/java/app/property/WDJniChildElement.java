package app.property;

import fr.pcsoft.wdjava.core.WDObjet;

// The element of a native collection found by its name
public class WDJniChildElement extends WDObjet {
    public final WDJniCollectionBase collection;
    public final String nom;

    public WDJniChildElement(WDJniCollectionBase collection, String nom) {
        this.collection = collection;
        this.nom = nom;
    }
}
