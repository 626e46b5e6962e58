/*
 * Immutable date-time split into year, month, day, hour, minute and second fields plus a UTC flag,
 * filled from a java.util.Date through the calendar returned by TypeConverter.getCalendar. format
 * turns the fields into text, with or without the time part and with or without separators.
 * toString uses the separated form with time. The class carries its own XOR decoder for its
 * pattern constants.
 */
package app.calendar.model;

import app.convert.TypeConverter;
import app.strings.StringDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public final class DateTime {

	public static final String[] PATTERNS = { decode(toChars("")), decode(toChars("")) };

	public final int year, month, day;
	public final int hour, minute, second;
	public final boolean utc;

	static {
		Pattern.compile(decode(toChars("")));
	}

	public DateTime(Date value) {
		super();
		Calendar c;
		c = TypeConverter.getCalendar();
		c.setTime(value);
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so adding one stores months as 1 to 12; a March date
		// stores 3.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
		// The constructor always records the value as non-UTC.
		utc = false;
	}

	/**
	 * Writes year, month and day, then with hasTime a "T" and hour, minute and second; separators
	 * are "-" and ":" unless compact empties them, placing the numbers back to back. Only month
	 * through second go through the DecimalFormat built from PATTERNS[1]; the year is appended as
	 * a plain int.
	 */
	public String format(boolean hasTime, boolean compact) {
		NumberFormat two;
		String dateSep, timeSep, utcSign;
		two = new DecimalFormat(PATTERNS[1]);
		dateSep = compact ? "" : "-";
		timeSep = compact ? "" : ":";
		utcSign = utc ? "" : "";
		StringBuilder sb = new StringBuilder();
		sb.append(year).append(dateSep);
		sb.append(two.format(month)).append(dateSep);
		sb.append(two.format(day));
		if (hasTime) {
			sb.append("T");
			sb.append(two.format(hour)).append(timeSep);
			sb.append(two.format(minute)).append(timeSep);
			sb.append(two.format(second)).append(utcSign);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return format(true, false);
	}

	// Decodes an obfuscated string constant.
	public static String decode(char[] chars) {
		int length = chars.length;
		for (int index = 0; length > index; index++) {
			char c = chars[index];
			int slot = index % 5;
			// Same in-place XOR scheme as the other decoders here, with this class's own five
			// position keys.
			chars[index] = (char) (c ^ (slot != 0 ? slot != 1 ? slot != 2 ? slot != 3 ? 117 : 124 : 53 : 67 : 93));
		}
		return StringDecoder.decode(chars);
	}

	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		if (chars.length == 1) {
			chars[0] ^= 0x75;
		}
		return chars;
	}
}
