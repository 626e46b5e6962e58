package fr.pcsoft.wdjava.core.context;

import app.context.Context;

// The thread's string settings: nothing reads any yet, so it holds none
public class WDContexteChaine implements Context {

    public WDContexteChaine(WDContexte parent) {
    }

    @Override
    public Context resolve(boolean create) {
        return this;
    }

    @Override
    public void dispose() {
    }
}
