/*
 * Wraps a native mail object through its handle. Five list properties (recipients, Cc, Bcc,
 * attachments, headers) each return a field object bound to this mail, and every other property
 * goes to WDJniObject's handling. The static block registers an EmailFactory with ObjectFactory
 * when the class is initialized.
 */
package fr.pcsoft.wdjava.email;

import app.email.AttachmentField;
import app.email.BccField;
import app.email.CcField;
import app.email.EmailFactory;
import app.email.HeaderField;
import app.email.RecipientField;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A mail, an object of the native library known by its handle
public class WDEmail extends WDJniObject {
    public WDEmail() {
        // The no-argument constructor takes its handle from WDJNIHelper.objet().
        this(WDJNIHelper.objet());
    }

    public WDEmail(long handle) {
        jniHandle = handle;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (propriete) {
            // Each read builds a new field object, so two reads of the same property give two
            // distinct objects over the same mail.
            case PROP_DESTINATAIRE:
                return new RecipientField(this);
            case PROP_CC:
                return new CcField(this);
            case PROP_CCI:
                return new BccField(this);
            case PROP_ATTACHE:
                return new AttachmentField(this);
            case PROP_ENTETE:
                return new HeaderField(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDEmail.class, new EmailFactory());
    }
}
