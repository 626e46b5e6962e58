package app.property;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An object of the native library, known by its handle
public abstract class WDJniObject extends WDObjetBase {
    public long jniHandle;

    // The native function id of what property p gives for this object (a list, a value)
    public int getFunctionId(EWDPropriete propriete) {
        return propriete.ordinal();
    }

    // The class's property table (ordinal -> case, 0: not a property of the class); null: none
    protected int[] getTableProprietes() {
        return null;
    }

    // A property of the table reads its value from the native object (empty while unset)
    @Override
    public WDObjet getProp(EWDPropriete propriete) {
        if (!isProprieteNative(propriete)) {
            return super.getProp(propriete);
        }
        try {
            Object valeur = WDJNIHelper.propriete(jniHandle, getFunctionId(propriete));
            return valeur != null ? (WDObjet) valeur : new WDChaine();
        } catch (WDJNIException e) {
            WDErreurManager.fatal(e);
            throw null;
        }
    }

    // A property of the table writes a copy of the value into the native object
    @Override
    public void setProp(EWDPropriete propriete, WDObjet valeur) {
        if (!isProprieteNative(propriete)) {
            super.setProp(propriete, valeur);
            return;
        }
        try {
            WDJNIHelper.propriete(jniHandle, getFunctionId(propriete), valeur.getValeur().getClone());
        } catch (WDJNIException e) {
            WDErreurManager.fatal(e);
        }
    }

    private boolean isProprieteNative(EWDPropriete propriete) {
        int[] table = getTableProprietes();
        return table != null && table[propriete.ordinal()] != 0;
    }
}
