/*
 * Holds a WL duration as one immutable count of milliseconds. The count is built from parts,
 * copied from another duration, or parsed from text. getString writes the bare count, which the
 * WDObjet constructor parses back.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.DureeFactory;
import app.convert.TypeConverter;
import app.zalnovik.EvalContext;

import fr.pcsoft.wdjava.core.WDObjet;

// A duration, kept in milliseconds
public class WDDuree extends WDObjet {
    private final long millisecondes;

    public WDDuree() {
        this.millisecondes = 0L;
    }

    public WDDuree(int jours, int heures, int minutes, int secondes, int millisecondes, int signe) {
        // The parts go through long from the first step, so large day counts do not overflow an
        // int: 25 days alone is 2,160,000,000 ms. For example, 1 day, 2 h, 3 min, 4 s and 5 ms
        // with sign 1 gives 93784005, and sign -1 gives -93784005.
        this.millisecondes = signe * (((((long) jours * 24 + heures) * 60 + minutes) * 60 + secondes) * 1000 + millisecondes);
    }

    // The duration as a number: its milliseconds
    public long getMillisecondes(EvalContext contexte) {
        return millisecondes;
    }

    public WDDuree(WDObjet valeur) {
        WDDuree duree = valeur.checkType(WDDuree.class);
        this.millisecondes = duree != null ? duree.millisecondes : TypeConverter.parseLong(valeur.getString());
    }

    @Override
    public int getTypeVar() {
        return 27;
    }

    @Override
    public String getString() {
        return String.valueOf(millisecondes);
    }

    static {
        ObjectFactory.register(WDDuree.class, new DureeFactory());
    }
}
