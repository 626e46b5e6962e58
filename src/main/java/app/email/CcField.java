/*
 * Presents an email's copy addresses as an indexed collection of WDChaine strings, with the
 * function id taken from the email's PROP_CC property.
 */
package app.email;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.email.WDEmail;

public class CcField extends WDJniCollectionBase {
    public final WDEmail email;

    public CcField(final WDEmail wdEmail) {
        super(wdEmail);
        this.email = wdEmail;
    }

    @Override
    public Class getElementClass() {
        return WDChaine.class;
    }

    @Override
    public int getFunctionId() {
        return this.email.getFunctionId(EWDPropriete.PROP_CC);
    }

    @Override
    public int getTypeElement() {
        // The element type is read from the current string context, so it matches whatever string
        // type WDChaine uses there.
        return WDChaine.getContextStringType();
    }

    @Override
    public boolean isIndexed() {
        return true;
    }
}
