/*
 * Supplies a new WDContexteMath, built with a null argument, on each create call.
 */
package app.context;

import fr.pcsoft.wdjava.core.context.WDContexteMath;

public final class MathContextFactory implements ContextFactory {
    @Override public Context create() {
        return new WDContexteMath(null);
    }
}
