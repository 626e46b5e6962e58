package fr.pcsoft.wdjava.core.context;

import app.context.Context;

// The thread's number settings (random generator...): nothing reads any yet, so it holds none
public class WDContexteMath implements Context {

    public WDContexteMath(WDContexte parent) {
    }

    @Override
    public Context resolve(boolean create) {
        return this;
    }

    @Override
    public void dispose() {
    }
}
