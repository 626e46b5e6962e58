/*
 * Holds a WL decimal as a BigDecimal, zero until set, and reads text the way WL does: only its
 * leading number counts.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

import java.math.BigDecimal;

// A decimal number of any precision
public class WDNumerique extends WDObjet {
    private BigDecimal valeur = BigDecimal.ZERO;

    public WDNumerique() {
    }

    public WDNumerique(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 13;
    }

    @Override
    public void razVariable() {
        valeur = BigDecimal.ZERO;
    }

    @Override
    public String getString() {
        return valeur.toPlainString();
    }

    @Override
    public int getInt() {
        return valeur.intValue();
    }

    @Override
    public void setValeur(String valeur) {
        // Taking the prefix keeps BigDecimal from throwing on stray text. "12.5abc" gives 12.5,
        // "abc" gives 0, and " 3e2x" gives 3E+2, which getString prints as 300.
        this.valeur = new BigDecimal(new WDChaine(valeur).getNumericPrefix());
    }

    @Override
    public void setValeur(int valeur) {
        this.valeur = BigDecimal.valueOf(valeur);
    }

    @Override
    public void setValeur(WDObjet valeur) {
        setValeur(valeur.getString());
    }
}
