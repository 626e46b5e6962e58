package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

// A WL value made of elements (array, list, native list...)
public interface IWDCollection {
    long getNbElementTotal();

    WDObjet getElementByIndice(long indice);

    int getTypeElement();

    Class getElementClass();
}
