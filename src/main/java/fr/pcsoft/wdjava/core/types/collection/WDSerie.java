package fr.pcsoft.wdjava.core.types.collection;

import app.error.CodedException;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.Arrays;

// A WL series [a, b, [c, d]]: its values, each possibly a series of the next dimension
public class WDSerie extends WDObjet {
    public Iterable<WDObjet> valeurs;

    public WDSerie(WDObjet... valeurs) {
        this.valeurs = Arrays.asList(valeurs);
    }

    @Override
    public boolean isSerie() {
        return true;
    }

    // Puts in tailles[dim] (and the next ones for sub-series) the largest size found in each dimension;
    // a dimension past the end of tailles is an error
    public void mesureTailles(int[] tailles, int dim, boolean sousSerie) throws CodedException {
        if (dim >= tailles.length) {
            throw new CodedException(0, "");
        }
        int n = 0;
        for (WDObjet v : valeurs) {
            n++;
            if (v.isSerie()) {
                ((WDSerie) v).mesureTailles(tailles, dim + 1, true);
            }
        }
        tailles[dim] = Math.max(tailles[dim], n);
    }
}
