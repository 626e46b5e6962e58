package app.context;

import fr.pcsoft.wdjava.core.context.WDContexteVM;

/**
 * Créer un contexte via la classe
 * {@link WDContexteVM}.
 */
public final class VmContextFactory
implements ContextFactory
{
    @Override
    public Context create()
    {
        return new WDContexteVM(null);
    }
}
