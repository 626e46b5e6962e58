/*
 * Gives an abstract collection object that reports no elements and refuses both index reads and
 * value assignment, raising a fatal error through WDErreurManager with a message from
 * errorMessages. Those messages are built once at class load, each through decodeChars and then
 * decodeString.
 */
package app.property;

import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import app.zalnovik.ScreenContext;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

public abstract class WDCollectionBase extends ScreenContext implements IWDCollection {
	/**
	 * Decoded when the class initializes; index 1 is reported on index reads and index 2 on
	 * assignment.
	 */
	public static final String[] errorMessages = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
	};

	/**
	 * The owner argument is not stored, so subclasses cannot reach it through this class.
	 */
	public WDCollectionBase(WDJniObject owner) {
	}

	@Override
	public long getNbElementTotal() {
		return 0L;
	}

	@Override
	public WDObjet getElementByIndice(long nIndice) {
		// The message is formatted with an empty argument array, so it takes no substitutions.
		WDErreurManager.fatal(MessageFormatter.format(errorMessages[1], new String[0]));
		return null;
	}

	@Override
	public int getTypeVar() {
		return 109;
	}

	@Override
	public boolean isEvaluable() {
		return false;
	}

	@Override
	public WDObjet getValeur() {
		// The collection serves as its own value.
		return this;
	}

	@Override
	public void setValeur(WDObjet valeur) {
		WDErreurManager.fatal(MessageFormatter.format(errorMessages[2], new String[0]));
		throw null;
	}

	@Override
	public void razVariable() {
	}

	@Override
	public void release() {
	}

	/**
	 * Removes the XOR mask from an embedded string and decodes it.
	 *
	 * @param chars the masked characters, modified in place
	 * @return the decoded string
	 */
	public static String decodeString(char[] chars) {
		// Walks the array from its last character to its first, XORing each with one of five keys
		// chosen by index modulo 5. For example, index 7 gives 7 % 5 = 2 and so key 0x54. It then
		// hands the array to StringDecoder.decode.
		int nI = chars.length;
		while(nI > 0) {
			--nI;
			char c = chars[nI];
			switch(nI % 5) {
				case 0:
					c ^= 0x1B;
					break;
				case 1:
					c ^= 0x25;
					break;
				case 2:
					c ^= 0x54;
					break;
				case 3:
					c ^= 0x4C;
					break;
				default:
					c ^= 0x5E;
					break;
			}
			chars[nI] = c;
		}
		return StringDecoder.decode(chars);
	}

	public static char[] decodeChars(String code) {
		char[] chars= code.toCharArray();
		// A single-character input is XORed with 0x5E here, and decodeString then XORs it again
		// with its index-0 key 0x1B.
		if (chars.length == 1) {
			chars[0]^=0x5E;
		}
		return chars;
	}

}
