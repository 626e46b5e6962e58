/*
 * Exposes a POP3 session's emails as a non-indexed collection of WDEmail elements, with the
 * function id taken from the session's PROP_EMAILPARINDICE property.
 */
package app.email;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailSessionPOP3;

public class Pop3IndexField extends WDJniCollectionBase {
    public final WDEmailSessionPOP3 session;

    public Pop3IndexField(final WDEmailSessionPOP3 wdEmailSessionPOP3) {
        super(wdEmailSessionPOP3);
        this.session = wdEmailSessionPOP3;
    }

    @Override
    public Class getElementClass() {
        return WDEmail.class;
    }

    @Override
    public int getFunctionId() {
        // Unlike the email-based fields, the id is requested from the session itself rather than
        // from an email.
        return this.session.getFunctionId(EWDPropriete.PROP_EMAILPARINDICE);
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
