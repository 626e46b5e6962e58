package fr.pcsoft.wdjava.net.http;

import fr.pcsoft.wdjava.core.WDObjet;

// The runtime's HTTP variable, made on first use
public final class WDVariableHTTP {
    public static WDObjet variable = null;

    private WDVariableHTTP() {
    }
}
