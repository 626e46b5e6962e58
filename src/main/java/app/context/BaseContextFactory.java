/*
 * Produces a fresh WDContexte, built with a null argument, on each create call.
 */
package app.context;

import fr.pcsoft.wdjava.core.context.WDContexte;

public final class BaseContextFactory implements ContextFactory {
    @Override public Context create() {
        return new WDContexte(null);
    }
}
