/*
 * Keeps one int HTTP option for a context; resolve hands back this same instance, and dispose does
 * nothing.
 */
package fr.pcsoft.wdjava.core.context;

import app.context.Context;

// The thread's HTTP settings: the HTTP option value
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

    /**
     * Zero until setOption is called.
     */
    private int option;

    public int getOption() {
        return option;
    }

    public void setOption(int option) {
        this.option = option;
    }
}
