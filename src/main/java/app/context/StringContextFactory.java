/*
 * Supplies a new WDContexteChaine, built with a null argument, on each create call.
 */
package app.context;

import fr.pcsoft.wdjava.core.context.WDContexteChaine;

public final class StringContextFactory implements ContextFactory {
    @Override public Context create() {
        return new WDContexteChaine(null);
    }
}
