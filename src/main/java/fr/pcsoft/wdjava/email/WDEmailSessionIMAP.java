package fr.pcsoft.wdjava.email;

import app.email.ImapEmailList;
import app.email.ImapSessionFactory;
import app.email.SessionPropertyMap;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An IMAP mail session, an object of the native library known by its handle
public class WDEmailSessionIMAP extends WDJniObject {
    public WDEmailSessionIMAP() {
        this(WDJNIHelper.objet());
    }

    public WDEmailSessionIMAP(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return SessionPropertyMap.propertyOrdinals;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (SessionPropertyMap.propertyOrdinals[propriete.ordinal()]) {
            case 6:
                return new ImapEmailList(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDEmailSessionIMAP.class, new ImapSessionFactory());
    }
}
