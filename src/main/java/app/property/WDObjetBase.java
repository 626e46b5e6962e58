package app.property;

import fr.pcsoft.wdjava.core.WDObjet;

// Base of the keyed values and of every object built from a native handle
public abstract class WDObjetBase extends WDObjet {
}
