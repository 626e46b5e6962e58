/*
 * Holds a 128-bit WL UUID as a java.util.UUID and exposes only its type code and its text.
 * getString gives the standard hyphenated hexadecimal form.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.UuidFactory;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.UUID;

// A 128-bit UUID, the nil one until set
public class WDUUID extends WDObjet {
    private UUID valeur = new UUID(0L, 0L);

    @Override
    public int getTypeVar() {
        return 154;
    }

    @Override
    public String getString() {
        return valeur.toString();
    }

    static {
        ObjectFactory.register(WDUUID.class, new UuidFactory());
    }
}
