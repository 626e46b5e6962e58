package app.zalnovik;

import app.types.Factory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDVariant;

public final class VariantFactory implements Factory {

    @Override
    public WDObjet create() {
        return new WDVariant();
    }

}
