/*
 * Exposes a collection held on the native side through WDJNIHelper. Each count and clear call
 * passes the owner's jniHandle, the subclass's getFunctionId() and its isIndexed() flag. Native
 * failures arrive as WDJNIException and are passed to WDErreurManager.fatal. Reads by name or
 * index do not query native code at this point. They return WDJniChildElement or
 * WDJniIndexedElement wrappers that keep a reference to this collection.
 */
package app.property;

import app.collection.WDJniBase;
import app.convert.TypeConverter;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

public abstract class WDJniCollectionBase extends WDJniBase {
	/**
	 * Supplies the jniHandle for every native call, so a null owner fails with a
	 * NullPointerException on the first count or clear.
	 */
	public final WDJniObject owner;
	public static final String[] errorMessages = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
	};

	public abstract int getFunctionId();

	public abstract boolean isIndexed();

	public WDJniCollectionBase(WDJniObject owner) {
		super();
		this.owner = owner;
	}

	@Override
	public WDObjet getElement(String nomElement,boolean erreur) {
		return new WDJniChildElement(this,nomElement);
	}

	@Override
	public WDObjet getElementByIndice(long nIndice) {
		// The cast to int keeps only the low 32 bits of the long index before
		// TypeConverter.plusOneIfNonNegative adjusts it.
		nIndice=TypeConverter.plusOneIfNonNegative((int) nIndice);
		return new WDJniIndexedElement(this,(int)nIndice);
	}

	@Override
	public long getNbElementTotal() {
		try {
			// Asks native code for the element count on each call; the result is not cached.
			return WDJNIHelper.count(owner.jniHandle, getFunctionId(),
					isIndexed());
		} catch (WDJNIException e) {
			WDErreurManager.fatal(e);
			throw null;
		}
	}

	/**
	 * Delegates to getElementSize, so a null argument throws NullPointerException.
	 */
	public static int sizeOf(WDJniCollectionBase collection) {
		return collection.getElementSize();
	}

	/**
	 * Maps the element type code from getTypeElement to a size, with 7 for any code not listed.
	 * For example, code 12 gives 5 and code 2 gives 7.
	 */
	public final int getElementSize() {
		int nLength = 7;
		switch(getTypeElement()) {
			case 1:
				nLength = 4;
				break;
			case 4:
			case 8: {
					nLength = 2;
					break;
				}
			case 12:
				nLength = 5;
				break;
			case 5:
			case 9:
				nLength = 3;
				break;
			case 14:
				nLength = 2;
				break;
			case 19:
			case 16:
			case 81:
			case 17:
				// Falls through into the group below, which also sets 1, so codes 16, 17, 19 and
				// 81 all yield 1.
				nLength = 1;
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
				nLength = 1;
				break;
			case 28:
			case 30:
				nLength = 6;
				break;

		}
		return nLength;
	}

	@Override
	public void invokeJni() {
		try {
			// Empties the native collection identified by the owner handle and this collection's
			// function id.
			WDJNIHelper.clear(owner.jniHandle,getFunctionId(), isIndexed());
		} catch (WDJNIException e) {
			WDErreurManager.fatal(e);
			throw null;
		}
	}

	@Override
	public void razVariable() {
		// Resetting the variable clears the native contents rather than any Java-side field.
		invokeJni();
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
		// Works like the other decoders, but the five keys differ. For example, index 3 gives 3 %
		// 5 = 3 and so key 0x6C.
		int nI = chars.length;
		while(nI > 0) {
			--nI;
			char c = chars[nI];
			switch(nI % 5) {
				case 0:
					c ^= 0x6F;
					break;
				case 1:
					c ^= 0x58;
					break;
				case 2:
					c ^= 0x18;
					break;
				case 3:
					c ^= 0x6C;
					break;
				default:
					c ^= 0x47;
					break;
			}
			chars[nI] = c;
		}
		return StringDecoder.decode(chars);
	}

	public static char[] decodeChars(String code) {
		char[] chars= code.toCharArray();
		// A single character is XORed with 0x47, the key decodeString uses for index positions
		// where nI % 5 is 4.
		if (chars.length == 1) {
			chars[0]^=0x47;
		}
		return chars;
	}

}
