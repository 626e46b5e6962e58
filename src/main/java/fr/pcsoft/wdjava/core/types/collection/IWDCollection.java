package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

// A WL collection read element by element
public interface IWDCollection {
    long getNbElementTotal();

    WDObjet getElementByIndice(long indice);
}
