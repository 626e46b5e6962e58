package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;

// A non-fatal WL error, which the frame's error handling may hand on with a WL variable
public class WDErreurNonFatale extends RuntimeException {
    private WDObjet variable;

    public void setVariable(WDObjet variable) {
        this.variable = variable;
    }
}
