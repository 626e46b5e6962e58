package app.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

// Base of the collections; those kept by the native library empty it in invokeJni()
public abstract class WDJniBase extends WDObjet implements IWDCollection {
    public void invokeJni() {
    }
}
