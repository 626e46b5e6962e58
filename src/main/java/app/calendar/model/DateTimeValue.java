/*
 * Property value holding a DateTime whose default, created during construction, is the current
 * moment.
 */
package app.calendar.model;

import java.util.Date;

public abstract class DateTimeValue extends DefaultedValue<DateTime> {

	// Decodes an obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length == 1) {
			chars[0] ^= 0x67;
		}
		int count = chars.length;
		for (; count > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			// Each char is XORed with a key chosen by its index modulo 5; a single-char literal is
			// XORed once beforehand.
			chars[index] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 103 : 33 : 53 : 108 : 81));
		}
		new String(chars).intern();
	}

	public DateTimeValue() {
		super();
	}

	@Override
	public DateTime createDefault() {
		return new DateTime(new Date());
	}
}
