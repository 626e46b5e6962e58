/*
 * Exposes an email's attachments as a non-indexed collection of WDEmailAttache elements on top of
 * WDJniCollectionBase.
 */
package app.email;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailAttache;

public class AttachmentField extends WDJniCollectionBase {
    public final WDEmail email;

    public AttachmentField(final WDEmail wdEmail) {
        super(wdEmail);
        this.email = wdEmail;
    }

    @Override
    public Class getElementClass() {
        return WDEmailAttache.class;
    }

    @Override
    public int getFunctionId() {
        // The id comes from the same email that was handed to the base constructor, so the base
        // class and this lookup always refer to one object.
        return this.email.getFunctionId(EWDPropriete.PROP_ATTACHE);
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
