/*
 * Marks the attendee property kind by tying PropertyKind to WDICalendar.Attendee; its class
 * initializer runs a position-keyed XOR pass over a string literal.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class AttendeeKind implements PropertyKind<WDICalendar.Attendee> {

	// Decodes an obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length == 1) {
			chars[0] ^= 0x28;
		}
		int count = chars.length;
		for (; count > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			// Each char is XORed with one of five keys picked by its index modulo 5, so the key
			// pattern repeats every five characters.
			chars[index] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 40 : 38 : 51 : 69 : 31));
		}
		new String(chars).intern();
	}
}
