/*
 * Property value holding a ContactPair, rendered as text by toString and defaulting to null; the
 * class also has its own XOR string decoder.
 */
package app.calendar.model;

import app.codec.StringUtils;
import app.strings.StringDecoder;

public abstract class ContactValue extends DefaultedValue<ContactPair> {

	static {
		String[] texts = { decode(toChars("")), decode(toChars("")) };
	}

	@Override
	public String toString() {
		String name, email;
		boolean hasName, hasEmail;
		// A null pair yields ""; otherwise null or empty parts per StringUtils.isEmpty are
		// skipped, and with both present the name and email are joined through
		// StringDecoder.concat.
		if (value == null) return "";
		name = value.name;
		email = value.email;
		hasName = !StringUtils.isEmpty(name);
		hasEmail = !StringUtils.isEmpty(email);
		if (hasEmail && hasName) return StringDecoder.concat(name, "", email);
		if (hasEmail) return email;
		if (hasName) return name;
		return "";
	}

	// Decodes an obfuscated string constant.
	public static String decode(char[] chars) {
		// XORs each char in place with a key picked by index modulo 5, where positions 0 and 1
		// share one key, then hands the array to StringDecoder.decode.
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			int key = 30;
			if (slot != 0 && slot != 1) {
				key = slot != 2 ? 35 : 127;
			}
			chars[index] = (char) (c ^ key);
		}
		return StringDecoder.decode(chars);
	}

	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// A one-char array gets an extra XOR here, and decode later mutates this same returned
		// array.
		if (chars.length == 1) {
			chars[0] ^= 0x23;
		}
		return chars;
	}

	@Override
	public ContactPair createDefault() {
		// With a null default, toString returns "" until setValue supplies a pair.
		return null;
	}
}
