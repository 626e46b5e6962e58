/*
 * Multi-value text property built on ListValue of strings; its class initializer runs a
 * position-keyed XOR pass over a literal.
 */
package app.calendar.model;

public abstract class TextListValue extends ListValue<String> {

	// Decodes an obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length == 1) {
			chars[0] ^= 0x57;
		}
		int count = chars.length;
		for (; count > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			// Each char is XORed with a key picked by its index modulo 5.
			chars[index] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 87 : 113 : 77 : 62 : 97));
		}
		new String(chars).intern();
	}
}
