package fr.pcsoft.wdjava.core.context;

import app.context.Context;

// The thread's HTTP settings: nothing reads any yet, so it holds none
public class WDContexteHTTP implements Context {

    public WDContexteHTTP(WDContexte parent) {
    }

    @Override
    public Context resolve(boolean create) {
        return this;
    }

    @Override
    public void dispose() {
    }
}
