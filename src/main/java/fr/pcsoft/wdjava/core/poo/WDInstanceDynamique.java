package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

// A dynamic instance of a WL class (none until allocated)
public class WDInstanceDynamique extends WDObjet {
}
