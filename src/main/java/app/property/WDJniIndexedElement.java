package app.property;

import fr.pcsoft.wdjava.core.WDObjet;

// The element of a native collection at a 1-based index
public class WDJniIndexedElement extends WDObjet {
    public final WDJniCollectionBase collection;
    public final int indice;

    public WDJniIndexedElement(WDJniCollectionBase collection, int indice) {
        this.collection = collection;
        this.indice = indice;
    }
}
