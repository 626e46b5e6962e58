/*
 * Holds a 256-bit WL UUID in a Hash256 and exposes only its type code and its text, which comes
 * from Hash256's toString. The factory is registered at class initialisation.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.Uuid256Factory;
import app.zalnovik.Hash256;

import fr.pcsoft.wdjava.core.WDObjet;

// A 256-bit UUID, all zeros until set
public class WDUUID256 extends WDObjet {
    private Hash256 valeur = new Hash256(null);

    @Override
    public int getTypeVar() {
        return 155;
    }

    @Override
    public String getString() {
        return valeur.toString();
    }

    static {
        ObjectFactory.register(WDUUID256.class, new Uuid256Factory());
    }
}
