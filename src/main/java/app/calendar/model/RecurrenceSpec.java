/*
 * Recurrence rule settings held in public fields and written by toString as semicolon-separated
 * parts, each a PREFIXES entry followed by its value. Frequency leads, then until or count,
 * interval, the by-lists as comma-separated values from join, and the exceptions last. Defaults
 * give an interval of 1 and leave count, until and every list null, so those parts are left out.
 */
package app.calendar.model;

import app.strings.StringDecoder;
import java.util.List;

public final class RecurrenceSpec {

	public static final String[] PREFIXES = {
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")),
		decode(toChars("")), decode(toChars("")),
	};

	public Frequency frequency = Frequency.f;

	public Integer interval = Integer.valueOf(1), count = null;

	public DateTime until = null;

	public List<Integer> byMonth = null, byMonthDay = null;

	public List<Integer> byDay = null;

	public List<Integer> byHour = null, byMinute = null, bySecond = null;

	public List<Integer> byYearDay = null, byWeekNo = null;

	public List<IndexedValue> exceptions = null;

	@Override
	public String toString() {
		StringBuilder b;
		b = new StringBuilder();
		if (frequency != null) b.append(PREFIXES[4]).append(frequency.name());
		// Until wins over count: when both are set only until is written, using the separated
		// date-and-time form.
		if (until != null) b.append(';').append(PREFIXES[12]).append(until.format(true, false));
		else if (count != null) b.append(';').append(PREFIXES[2]).append(count.intValue());
		if (interval != null) b.append(';').append(PREFIXES[9]).append(interval.intValue());
		// Lists go out in this fixed order (minute, day, month-day, month, year-day, hour, week
		// number, second); an empty but non-null list still writes its prefix, followed by the ""
		// join returns.
		if (byMinute != null) {
			b.append(';').append(PREFIXES[11]).append(join(byMinute));
		}
		if (byDay != null) b.append(';').append(PREFIXES[6]).append(join(byDay));
		if (byMonthDay != null) b.append(';').append(PREFIXES[13]).append(join(byMonthDay));
		if (byMonth != null) b.append(';').append(PREFIXES[10]).append(join(byMonth));
		if (byYearDay != null) b.append(';').append(PREFIXES[3]).append(join(byYearDay));
		if (byHour != null) b.append(';').append(PREFIXES[5]).append(join(byHour));
		if (byWeekNo != null) b.append(';').append(PREFIXES[7]).append(join(byWeekNo));
		if (bySecond != null) b.append(';').append(PREFIXES[8]).append(join(bySecond));
		// Exceptions are written only when the list is non-empty, and use unit.code rather than
		// IndexedValue.toString's unit.name(); an entry with index 2 becomes "2" followed by its
		// code, with entries separated by commas.
		if (exceptions != null && !exceptions.isEmpty()) {
			int i;
			String n;
			b.append(';').append(PREFIXES[1]);
			i = 0;
			for (IndexedValue e : exceptions) {
				if (i > 0) b.append(',');
				n = e.unit.code;
				if (e.index != null) n = e.index + n;
				b.append(n);
				i += 1;
			}
		}
		return b.toString();
	}

	// Decodes an obfuscated string constant.
	public static String decode(char[] chars) {
		// XORs each char in place with one of five position keys, by index modulo 5, before
		// StringDecoder.decode.
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			int key = 2;
			if (slot != 0) {
				if (slot != 1) {
					key = slot != 2 ? slot != 3 ? 12 : 88 : 9;
				}
			} else {
				key = 5;
			}
			chars[index] = (char) (c ^ key);
		}
		return StringDecoder.decode(chars);
	}

	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0xc;
		}
		return chars;
	}

	/**
	 * A null or empty list returns ""; otherwise each element's toString is joined with commas, so
	 * [1, 15] becomes "1,15".
	 */
	public final String join(List<?> list) {
		StringBuilder buf;
		int size;
		size = list != null ? list.size() : 0;
		if (size == 0) return "";
		buf = new StringBuilder();
		for (Object o : list) {
			if (buf.length() > 0) buf.append(',');
			buf.append(o.toString());
		}
		return buf.toString();
	}
}
