/*
 * Holds a key and a value and exposes four properties: value, existence, type and occurrence.
 * Existence, type and occurrence are computed from the current value on each read and reject
 * assignment with a fatal error built from readOnlyMessage. Setting the value clones it unless it
 * is an internal variable. razVariable drops only the value, while release drops both the key and
 * the value.
 */
package app.property;

import app.convert.ZalnoVikAccessor;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

public abstract class WDVariableBase<K> extends WDObjetBase implements ZalnoVikAccessor<K, WDObjet> {
	public static final String readOnlyMessage;
	public K key;
	public WDObjet value;
	/**
	 * getSupportedProps returns this same array instance, so any change a caller makes to it is
	 * seen by later callers.
	 */
	public final EWDPropriete[] supportedProps = {
		EWDPropriete.PROP_VALEUR,
		EWDPropriete.PROP_EXISTE,
		EWDPropriete.PROP_TYPE,
		EWDPropriete.PROP_OCCURRENCE,
	};

	public WDVariableBase() {
		key = null;
		value = null;
	}

	public WDVariableBase(K key, WDObjet value) {
		this.key = key;
		this.value = value;
	}

	@Override
	public EWDPropriete[] getSupportedProps() {
		return supportedProps;
	}

	@Override
	public WDObjet getClone() {
		// Gives the clone its own copy of the value through the value's getClone; the key field is
		// not re-cloned here.
		WDVariableBase clone = (WDVariableBase) super.getClone();
		if (value != null) {
			clone.value = value.getClone();
		}
		return clone;
	}

	@Override
	public WDObjet getProp(EWDPropriete prop) {
		switch (prop) {
			case PROP_VALEUR:
				return getValeur();
			case PROP_EXISTE:
				return new WDBooleen(value != null);
			case PROP_TYPE: {
					// Reports type 0 when no value is held; otherwise it reports the value's
					// getTypeVar.
					WDObjet retour = new WDEntier4(0);
					if (value != null) {
						retour = new WDEntier4(value.getTypeVar());
					}
					return retour;
				}
			case PROP_OCCURRENCE:
				if (value != null) {
					// Delegates the occurrence count only when the value is an IWDCollection; any
					// other value, or none, gives 0.
					IWDCollection collection = value.checkType(IWDCollection.class);
					if (collection != null) {
						return ((WDObjet) collection).getProp(prop);
					}
				}
				return new WDEntier4(0);
			default:
				return super.getProp(prop);
		}
	}

	@Override
	public void setProp(EWDPropriete prop, WDObjet propVal) {
		switch (prop) {
			case PROP_VALEUR:
				setValeur(propVal);
				break;
			case PROP_EXISTE:
			case PROP_TYPE:
			case PROP_OCCURRENCE:
				// The message is formatted with the property's WL name, and nothing is assigned.
				WDErreurManager.fatal(MessageFormatter.format(readOnlyMessage, prop.getWLName()));
				break;
			default:
				super.setProp(prop, propVal);
		}
	}

	@Override
	public WDObjet getValeur() {
		// Substitutes WDObjet.NULL so callers never receive a Java null.
		return value != null ? value : WDObjet.NULL;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		// External values are cloned, so later changes to the caller's object do not alter the
		// stored value. Internal variables are stored by reference, and null is stored as given.
		this.value = valeur != null && ! valeur.isVariableInterne() ? valeur.getClone() : valeur;
	}

	@Override
	public boolean isEvaluable() {
		return true;
	}

	@Override
	public void razVariable() {
		// The key is kept, so the holder can be refilled.
		value = null;
	}

	@Override
	public void release() {
		key = null;
		value = null;
	}

	// Removes the XOR mask from the embedded message before decoding it.
	static {
		char[] cA="".toCharArray();
		int nI=cA.length;if(nI == 1)
		{cA[0]^=0x57;}
		nI=cA.length;
		// Runs from the last character back to the first, choosing the key by index modulo 5. For
		// example, index 6 gives 6 % 5 = 1 and so key 0x23.
		while(nI>0)
		{--nI;char c=cA[nI];
		  switch(nI%5)
		  {
		    case 0:c^=0x2E;break;
		    case 1:c^=0x23;break;
		    case 2:c^=0x66;break;
		    case 3:c^=0x1D;break;
		    default:c^=0x57;break;
		  }cA[nI]=c;}
		readOnlyMessage=StringDecoder.decode(cA);
	}
}
