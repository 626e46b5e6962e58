/*
 * Designates a procedure by name only. Every setValeur and getString pass the name through as
 * text, with no lookup or check, and razVariable sets it back to the empty name. The factory is
 * registered once, when the class is first initialised.
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.ProcedureFactory;

import fr.pcsoft.wdjava.core.WDObjet;

// A procedure variable: the name of the procedure it designates ("" for none)
public class WDProcedure extends WDObjet {
    private String nom = "";

    public WDProcedure() {
    }

    public WDProcedure(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 61;
    }

    @Override
    public void razVariable() {
        nom = "";
    }

    @Override
    public String getString() {
        return nom;
    }

    @Override
    public void setValeur(String valeur) {
        nom = valeur;
    }

    @Override
    public void setValeur(WDObjet valeur) {
        nom = valeur.getString();
    }

    static {
        ObjectFactory.register(WDProcedure.class, new ProcedureFactory());
    }
}
