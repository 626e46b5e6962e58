/*
 * Supplies a new WDContexteHTTP, built with a null argument, on each create call.
 */
package app.context;

import fr.pcsoft.wdjava.core.context.WDContexteHTTP;

public final class HttpContextFactory implements ContextFactory {
    @Override public Context create() {
        return new WDContexteHTTP(null);
    }
}
