package fr.pcsoft.wdjava.core.types;

// A currency amount: a decimal number
public class WDMonetaire extends WDNumerique {
    @Override
    public int getTypeVar() {
        return 10;
    }
}
