/*
 * Marks the organizer property kind by tying PropertyKind to WDICalendar.Organizer; its class
 * initializer runs a position-keyed XOR pass over a string literal.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class OrganizerKind implements PropertyKind<WDICalendar.Organizer> {

	// Decodes an obfuscated string constant.
	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (length == 1) {
			chars[0] ^= 0x1a;
		}
		int count = chars.length;
		for (; count > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			// Each char is XORed with one of five keys picked by its index modulo 5, repeating
			// every five characters.
			chars[index] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 26 : 57 : 30 : 92 : 118));
		}
		new String(chars).intern();
	}
}
