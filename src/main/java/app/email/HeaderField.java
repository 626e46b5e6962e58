/*
 * Exposes an email's headers as a non-indexed collection of WDEmailEntete elements, with the
 * function id taken from the email's PROP_ENTETE property.
 */
package app.email;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailEntete;

public class HeaderField extends WDJniCollectionBase {
    public final WDEmail email;

    public HeaderField(final WDEmail wdEmail) {
        super(wdEmail);
        this.email = wdEmail;
    }

    @Override
    public Class getElementClass() {
        return WDEmailEntete.class;
    }

    @Override
    public int getFunctionId() {
        // The id is resolved on each call through the email held in the final field.
        return this.email.getFunctionId(EWDPropriete.PROP_ENTETE);
    }

    @Override
    public int getTypeElement() {
        return 111;
    }

    @Override
    public boolean isIndexed() {
        return false;
    }
}
