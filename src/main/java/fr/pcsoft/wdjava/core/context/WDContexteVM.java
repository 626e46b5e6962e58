package fr.pcsoft.wdjava.core.context;

import app.context.Context;

// The thread's virtual machine state: nothing reads any yet, so it holds none
public class WDContexteVM implements Context {

    public WDContexteVM(WDContexte parent) {
    }

    @Override
    public Context resolve(boolean create) {
        return this;
    }

    @Override
    public void dispose() {
    }
}
