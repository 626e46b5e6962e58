package fr.pcsoft.wdjava.email;

import app.email.EmailPropertyMap;
import app.email.Pop3EmailList;
import app.email.Pop3IndexField;
import app.email.Pop3SessionFactory;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// A POP3 mail session, an object of the native library known by its handle
public class WDEmailSessionPOP3 extends WDJniObject {
    public WDEmailSessionPOP3() {
        this(WDJNIHelper.objet());
    }

    public WDEmailSessionPOP3(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return EmailPropertyMap.propertyOrdinals;
    }

    // A list property gives the collection of this object's members
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        switch (EmailPropertyMap.propertyOrdinals[propriete.ordinal()]) {
            case 6:
                return new Pop3EmailList(this);
            case 7:
                return new Pop3IndexField(this);
            default:
                return super.getProp(propriete);
        }
    }

    static {
        ObjectFactory.register(WDEmailSessionPOP3.class, new Pop3SessionFactory());
    }
}
