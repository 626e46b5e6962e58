/*
 * Converts between strings, byte arrays, numbers, dates, times and durations, and maps numeric
 * error codes to localized messages. Every literal the methods use, such as date patterns, regular
 * expressions, charset names, message keys and fallback values, is read by index from the static
 * strings table, which is built once when the class initializes. Calendars and date formats are
 * kept in per-thread caches that are created lazily on first use, so methods on one thread reuse
 * one GregorianCalendar and one SimpleDateFormat per pattern. Day numbers produced by toJulianDay
 * are turned back into dates by dayNumberToDate, and both apply the same pre-1582 correction so
 * that the two stay inverse.
 */
package app.convert;

import app.context.ExecutionContext;

import app.strings.StringDecoder;

import app.codec.StringUtils;
import app.runtime.AppRuntime;
import app.zalnovik.NumericValue;
import app.zalnovik.EvalContext;
import app.debug.DebugAssert;
import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static conversion helpers between strings, bytes, dates and WinDev values.
 */
public class TypeConverter {

    // Unmasks an obfuscated string: each char is XORed with a key cycling over five values
    public static String decodeChars(char chars[]) {
		int length = chars.length;
		// The array is overwritten in place, so the caller's array holds the transformed chars
		// after the call; only then is it handed to StringDecoder.decode for the final string.
		for(int i = 0; length > i; i++) {
			char c = chars[i];
			switch(i % 5) {

			case 0:
				c = (char)(118 ^ c);
				break;

			case 1:
				c = (char)(53 ^ c);
				break;

			case 2:
				c = (char)(54 ^ c);
				break;

			case 3:
				c = (char)(87 ^ c);
				break;

			default:
				c = (char)(10 ^ c);
				break;
			}
			chars[i] = c;
		}
		return StringDecoder.decode(chars);
	}

    /**
     * Returns a new mutable array from the string; a one-character input also has its single char
     * XORed with 0xa before decodeChars processes it like any other input.
     */
    public static char[] toChars(String s) {
		char c[] = s.toCharArray();
		if(c.length == 1)
			c[0] ^= 0xa;
		return c;
	}

	/**
	 * Index-addressed constants used throughout the class; each entry is computed during class
	 * initialization by passing its literal through toChars and then decodeChars, so the table
	 * must be long enough for the highest index used below (194 in toJavaIdentifier).
	 */
	public static final String strings[] = {
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars("")),
		decodeChars(toChars("")),decodeChars(toChars("")),decodeChars(toChars(""))};

    /**
     * Lazily created in getCalendar; one GregorianCalendar per thread, shared by toJulianDay,
     * dayNumberToDate and millisToDate, each of which clears it before use.
     */
    public static ThreadLocal<GregorianCalendar> calendarCache = null;

    /**
     * Per-thread holder for the formatter used by formatDateTime, created on first call because
     * SimpleDateFormat instances must not be shared across threads.
     */
    public static ThreadLocal<SimpleDateFormat> dateFormatCache = null;

    /**
     * Compiled on the first normalizeDate call from table entry 187 and reused afterwards.
     */
    public static Pattern dateNormalizePattern = null;

    /**
     * Compiled on the first normalizeTime call from table entry 177 and reused afterwards.
     */
    public static Pattern timeNormalizePattern = null;

    /**
     * Compiled on the first normalizeDateTime call from table entry 183 and reused afterwards.
     */
    public static Pattern dateTimeNormalizePattern = null;

    /**
     * Per-thread holder for the formatter used by formatDate, built from table entry 148.
     */
    public static ThreadLocal<SimpleDateFormat> isoDateFormatCache = null;

    /**
     * Per-thread holder for the formatter returned by defaultDateFormat, built from table entry
     * 179.
     */
    public static ThreadLocal<SimpleDateFormat> defaultFormatCache = null;

    /**
     * Formats with the default per-thread format and keeps only the first eight characters, so
     * that format must produce at least eight characters or substring throws
     * StringIndexOutOfBoundsException; a null date yields table entry 149, the same value
     * normalizeDate returns on no match.
     */
    public static final String formatDateOnly(Date date) {
		if(date == null)
			return strings[149];
        SimpleDateFormat simpledateformat = defaultDateFormat();
        return simpledateformat.format(date).substring(0, 8);
	}

    /**
     * Produces an array of the same length and order by calling getString on each element; a null
     * element throws NullPointerException.
     */
    public static String[] toStringArray(WDObjet objets[]) {
		String values[] = new String[objets.length];
		for(int i = 0; i < values.length; i++)
			values[i] = objets[i].getString();

		return values;
	}

    /**
     * Adds one to any non-negative value and passes negatives through: 0 gives 1, 5 gives 6, -1
     * stays -1.
     */
    public static final int plusOneIfNonNegative(int i) {
		if(i >= 0)
			return i + 1;
		else
			return i;
	}

    /**
     * Subtracts one from values of at least 1 and leaves zero and negatives unchanged: 1 gives 0,
     * 0 stays 0, -1 stays -1.
     */
    public static final int minusOneIfPositive(int i) {
		if(i >= 1)
			return i - 1;
		else
			return i;
	}

    public static byte[] longToBytes(long value, boolean littleEndian) {
		if(littleEndian)
			return (new byte[] {});
		else
			return (new byte[] {});
	}

    /**
     * Splits the int into four bytes; for 0x01020304 the little-endian result is 04 03 02 01 and
     * the big-endian result is 01 02 03 04, and the casts keep only the low eight bits of each
     * shift.
     */
    public static byte[] intToBytes(int i, boolean littleEndian) {
		if(littleEndian)
			return (new byte[] {
				(byte)i, (byte)(i >>> 8), (byte)(i >>> 16), (byte)(i >>> 24)
			});
		else
			return (new byte[] {
				(byte)(i >>> 24), (byte)(i >>> 16), (byte)(i >>> 8), (byte)i
			});
	}

    /**
     * Reinterprets the double as its IEEE 754 bit pattern via Double.doubleToLongBits and leaves
     * the byte layout to longToBytes.
     */
    public static byte[] doubleToBytes(double d, boolean littleEndian) {
		return longToBytes(Double.doubleToLongBits(d), littleEndian);
	}

    /**
     * Returns a one-byte array holding 1 for true and 0 for false.
     */
    public static byte[] boolToBytes(boolean flag) {
		byte b[] = new byte[1];
		b[0] = flag ? (byte)1 : 0;
		return b;
	}

    /**
     * Picks the runtime charset when the current execution context is in Unicode mode, otherwise
     * the fixed charset name in table entry 101, then delegates to decodeWithCharset.
     */
    public static final String decodeDefault(byte bytes[]) {
		String charset;
		if(ExecutionContext.getContexte().isUnicode())
			charset = AppRuntime.instance.charset;
		else
			charset = strings[101];
		return decodeWithCharset(bytes, charset);
	}

    /**
     * Always uses the runtime charset, whatever the Unicode mode of the execution context.
     */
    public static final String decodeUtf(byte bytes[]) {
		return decodeWithCharset(bytes, AppRuntime.instance.charset);
	}

    /**
     * Always uses the runtime charset, the counterpart of decodeUtf.
     */
    public static final byte[] encodeUtf(String s) {
        return encodeWithCharset(s, AppRuntime.instance.charset);
    }

    /**
     * Mirrors decodeDefault for the opposite direction: the runtime charset in Unicode mode,
     * otherwise table entry 101.
     */
    public static final byte[] encodeDefault(String s) {
		String charset;
		if(ExecutionContext.getContexte().isUnicode())
			charset = AppRuntime.instance.charset;
		else
			charset = strings[101];
		return encodeWithCharset(s, charset);
	}

    /**
     * Reads a signed little-endian integer of 1, 2, 4 or 8 bytes starting at offset; out-of-range
     * offsets and other sizes are reported through WDErreurManager.fatal with message keys 175 and
     * 174.
     */
    public static final long readInteger(byte bytes[], int offset, int size) {
		if(offset < 0 || offset + size > bytes.length)
			WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[175], new String[0]));
		if(size != 1 && size != 2 && size != 4 && size != 8)
			WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[174], new String[0]));
		// A single byte is returned directly and keeps its sign, so 0xFF reads as -1.
		if(size == 1)
			return bytes[offset];
		// Wrapping with offset and size positions the buffer at offset, so each get below starts
		// there; with bytes 34 12 and size 2, getShort yields 0x1234, which is 4660.
		ByteBuffer bytebuffer = ByteBuffer.wrap(bytes, offset, size).order(ByteOrder.LITTLE_ENDIAN);
		// Case 2 sign-extends a short, case 8 reads a long, and case 4 as well as every other size
		// reads four bytes as an int.
		switch(size) {
		case 2:
			return bytebuffer.getShort();
		case 3:
		case 5:
		case 6:
		case 7:
		default:
			return bytebuffer.getInt();

		case 8:
			return bytebuffer.getLong();

		case 4:
			return bytebuffer.getInt();
		}
	}

    /**
     * Reads a little-endian IEEE 754 value of 4 or 8 bytes at offset, with the same bounds and
     * size checks and message keys as readInteger.
     */
    public static final double readFloatingPoint(byte bytes[], int offset, int size) {
		if(offset < 0 || offset + size > bytes.length)
			WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[175], new String[0]));
		if(size != 4 && size != 8)
			WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[174], new String[0]));
		// Four bytes are read as a float and widened to double; eight bytes are read directly as a
		// double.
		if(size == 4)
			return (double)ByteBuffer.wrap(bytes, offset, size).order(ByteOrder.LITTLE_ENDIAN).getFloat();
		else
			return ByteBuffer.wrap(bytes, offset, size).order(ByteOrder.LITTLE_ENDIAN).getDouble();
	}

    // Day number counted from 1800-01-01, with a correction for dates before the 1582 Gregorian reform
    public static final int toJulianDay(int year, int month, int day) {
		GregorianCalendar gregoriancalendar = getCalendar();
		int previousYear = year - 1;
		// Counts leap years before the given year as y/400 + y/4 - y/100 with y = year - 1, minus
		// 436, the count already reached by year 1799; for year 1800 this gives 4 + 449 - 17 - 436
		// = 0, and for year 1801 it gives 4 + 450 - 18 - 436 = 0 because 1800 is not a leap year.
		int leapYears = previousYear / 400 + (previousYear / 4 - previousYear / 100) - 436;
		int commonYears = year - 1800 - leapYears;
		gregoriancalendar.clear();
		gregoriancalendar.set(year, month - 1, day);
		// Field 6 is Calendar.DAY_OF_YEAR; the month is passed 0-based, hence month - 1.
		int dayOfYear = gregoriancalendar.get(6);
		int correction = 0;
		// For years before 1582, and for the first four days of months up to November in 1582, a
		// correction of 10 - (c - c/4) days is added, with c = (year - 1500) / 100; for year 1550,
		// c is 0 and the correction is 10.
		if(year < 1582 || year == 1582 && month <= 11 && day <= 4) {
			int centuries = (year - 1500) / 100;
			correction = 10 - (centuries - centuries / 4);
		}
		// Full years before this one contribute 365 or 366 days each, then the day within the year
		// is added; year 1800, month 1, day 1 gives 0 + 0 + 1 = day 1, and year 1801, month 1, day
		// 1 gives 365 + 1 = day 366.
		return commonYears * 365 + leapYears * 366 + dayOfYear + correction;
	}

    /**
     * Returns 0 for null; a duration yields its millisecond count cast to int, which evaluates it
     * against the given context; any other value uses its own getInt.
     */
    public static final int objetToInt(WDObjet wdobjet, EvalContext context) {
		if(wdobjet == null)
			return 0;
		WDDuree wdduree = wdobjet.checkType(WDDuree.class);
		if(wdduree != null)
			return (int)wdduree.getMillisecondes(context);
		else
			return wdobjet.getInt();
	}

    /**
     * Formats with the per-thread formatter built from table entry 100 and creates the ThreadLocal
     * and the formatter on first use; a null date yields table entry 149.
     */
    public static final String formatDateTime(Date date) {
        SimpleDateFormat simpledateformat;
        if(date == null)
            return strings[149];

        if(dateFormatCache == null)
            dateFormatCache = new ThreadLocal<SimpleDateFormat>();
        simpledateformat = dateFormatCache.get();
        if(simpledateformat == null) {
            simpledateformat = new SimpleDateFormat(strings[100]);
            dateFormatCache.set(simpledateformat);
        }
        return simpledateformat.format(date);
	}

    /**
     * Same lazy per-thread scheme as formatDateTime but with the pattern in table entry 148; a
     * null date yields table entry 185.
     */
    public static final String formatDate(Date date) {
		if(date == null)
			return strings[185];
        SimpleDateFormat simpledateformat;
        if(isoDateFormatCache == null)
            isoDateFormatCache = new ThreadLocal<SimpleDateFormat>();
        simpledateformat = isoDateFormatCache.get();
        if(simpledateformat == null) {
            simpledateformat = new SimpleDateFormat(strings[148]);
            isoDateFormatCache.set(simpledateformat);
        }
        return simpledateformat.format(date);
	}

    /**
     * Formats with defaultDateFormat in full, unlike formatDateOnly, which truncates; a null date
     * yields table entry 0.
     */
    public static final String formatDefault(Date date) {
		if(date == null)
			return strings[0];
		else
			return defaultDateFormat().format(date);
	}

    /**
     * Null returns table entry 149 and an empty string stays empty; otherwise the first match of
     * pattern 187 found anywhere in the input supplies up to three groups, which are concatenated
     * in order.
     */
    public static final String normalizeDate(String s) {
		if(s == null)
			return strings[149];
		if(s.equals(""))
			return "";
		StringBuilder stringbuilder = new StringBuilder(8);
		if(dateNormalizePattern == null)
			dateNormalizePattern = Pattern.compile(strings[187]);
		Matcher matcher = dateNormalizePattern.matcher(s);
		// find looks for the pattern anywhere in the string rather than requiring the whole input
		// to match, and with no match the result is the same value returned for null.
		if(matcher.find()) {
			int groupCount = matcher.groupCount();
			for(int j = 1; j <= 3; j++) {

				String group = null;
				if(j <= groupCount)
					group = matcher.group(j);
				// A group that is missing, did not take part in the match or is empty is replaced
				// by a filler: table entry 150 for group 1 and table entry 151 for groups 2 and 3;
				// group 2 falls through into the default branch, which only breaks.
				if(group == null || group.equals(""))
					switch(j) {
					case 1:
						stringbuilder.append(strings[150]);
						break;

					case 2:
					case 3:
						stringbuilder.append(strings[151]);

					default:
					break;
					}
				else
					stringbuilder.append(group);
			}

			return stringbuilder.toString();
		} else {
			return strings[149];
		}
	}

    /**
     * Works like normalizeDate with pattern 177 and four groups; null input and a failed match
     * both return table entry 0.
     */
    public static final String normalizeTime(String s) {
		if(s == null)
			return strings[0];
		if(s.equals(""))
			return "";
		StringBuilder stringbuilder = new StringBuilder(9);
		if(timeNormalizePattern == null)
			timeNormalizePattern = Pattern.compile(strings[177]);
		Matcher matcher = timeNormalizePattern.matcher(s);
		if(matcher.find()) {
			int groupCount = matcher.groupCount();
			for(int j = 1; j <= 4; j++) {

				String group = null;
				if(j <= groupCount)
					group = matcher.group(j);
				// Missing hour, minute and second groups are filled with table entry 1 and a
				// missing fourth group with table entry 2.
				if(group == null || group.equals(""))
					switch(j) {
					case 1:
					case 2:
					case 3:
						stringbuilder.append(strings[1]);
						break;

					case 4:
						stringbuilder.append(strings[2]);
					break;
					}
				else
					stringbuilder.append(group);
			}

			return stringbuilder.toString();
		} else {
			return strings[0];
		}
	}

    /**
     * Combines the date and time rules over seven groups of pattern 183: group 1 is filled with
     * entry 150, groups 2 and 3 with entry 151, groups 4 to 6 with entry 1 and group 7 with entry
     * 2; null input and a failed match both return table entry 164.
     */
    public static final String normalizeDateTime(String s) {
		if(s == null)
			return strings[164];
		if(s.equals(""))
			return "";
		StringBuilder stringbuilder = new StringBuilder(17);
		if(dateTimeNormalizePattern == null)
			dateTimeNormalizePattern = Pattern.compile(strings[183]);
		Matcher matcher = dateTimeNormalizePattern.matcher(s);
		if(matcher.find()) {
			int groupCount = matcher.groupCount();
			for(int j = 1; j <= 7; j++) {

				String group = null;
				if(j <= groupCount)
					group = matcher.group(j);
				if(group == null || group.equals(""))
					switch(j) {

					case 2:
					case 3:
						stringbuilder.append(strings[151]);
						break;
					case 1:
						stringbuilder.append(strings[150]);
						break;

					case 4:
					case 5:
					case 6:
						stringbuilder.append(strings[1]);
						break;

					case 7:
						stringbuilder.append(strings[2]);
					break;
					}
				else
					stringbuilder.append(group);
			}

			return stringbuilder.toString();
		} else {
			return strings[164];
		}
	}

    /**
     * Infinite values return table entry 184 right away; NaN is not handled here and goes on to
     * the formatter.
     */
    public static String formatNumber(double d, int digits) {
        if (Double.isInfinite(d)) {
            return strings[184];
        }
        String sign;
        if (d < 0) {
            d = Math.abs(d);
            sign = "";
        } else {
            sign = "";
        }
        // Locale.ENGLISH keeps the formatted text independent of the default locale, grouping is
        // turned off so no thousands separators appear, and up to 15 fraction digits are kept
        // before the length limit in digits is applied.
        NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(15);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setGroupingUsed(false);
        String sValue = numberFormat.format(d);
        int index = sValue.indexOf("");
        if (index != -1) {
            sValue = sValue.substring(0, index);
        }
        if (sValue.length() > digits) {
            String shifted = sValue.substring(0, digits) + "" + sValue.substring(digits, sValue.length());
            long lValue = Math.round(Double.parseDouble(shifted));
            sValue = StringDecoder.toBuilder(sign).append(StringUtils.padRight(Long.toString(lValue), shifted.length() - 1, "")).toString();
        } else if (index == -1) {
            sValue = sign + sValue;
        } else {
            numberFormat.setMaximumFractionDigits(digits - sValue.length());
            sValue = StringDecoder.concat(sign, numberFormat.format(d));
        }
        return sValue;
	}

    /**
     * Left-pads the decimal text with zeros up to width; padLeft(7, 3) gives "007", and text
     * already at least width long comes back unchanged, so padLeft(1234, 3) gives "1234".
     */
    public static String padLeft(int value, int width) {
		String s = String.valueOf(value);
		if(s.length() >= width)
			return s;
		StringBuilder stringbuilder = new StringBuilder(width);
		for(int j = 0; j < width - s.length(); j++)
			stringbuilder.append('0');

		stringbuilder.append(s);
		return stringbuilder.toString();
	}

    /**
     * Lenient parser: it trims the input, accepts an optional leading + or -, then reads digits
     * until the first non-digit and ignores the rest; " -42abc" gives -42, while "", "+" and "abc"
     * give 0; a null string throws NullPointerException at trim.
     */
    public static final long parseLong(String s) {
		char chars[] = s.trim().toCharArray();
		long value = 0L;
		int sign = 1;
		int pos = 0;
		if(chars.length != 0) {
			if(chars[0] == '+')
				pos = 1;
			else
			if(chars[0] == '-') {
				sign = -1;
				pos = 1;
			}
			// Character.isDigit also accepts non-ASCII decimal digits, and Character.digit
			// converts them to their numeric value.
			for(; pos < chars.length && Character.isDigit(chars[pos]); pos++)
				value = value * 10L + (long)Character.digit(chars[pos], 10);

		}
		return value * (long)sign;
	}

    /**
     * Same lenient rules as parseLong but accumulates in an int; "12.5" gives 12 because parsing
     * stops at the dot.
     */
    public static final int parseInt(String s) {
		char chars[] = s.trim().toCharArray();
		int value = 0;
		int sign = 1;
		int pos = 0;
		if(chars.length != 0) {
			if(chars[0] == '+')
				pos = 1;
			else
			if(chars[0] == '-') {
				sign = -1;
				pos = 1;
			}
			for(; pos < chars.length && Character.isDigit(chars[pos]); pos++)
				value = value * 10 + Character.digit(chars[pos], 10);

		}
		return value * sign;
	}

    /**
     * Reads sign, integer digits, an optional dot with fraction digits and an optional exponent
     * introduced by e, E, d or D; anything after the recognized prefix is ignored, and empty input
     * yields 0.
     */
    public static final double parseDouble(String s) {
		char chars[] = s.trim().toCharArray();
		int exponentSign = 1;
		int sign = 1;
		int pos = 0;
		int exponent = 0;
		int decimals = 0;
        double d = 0.0D;
		if(chars.length != 0) {
			if(chars[0] == '+')
				pos = 1;
			else
			if(chars[0] == '-') {
				sign = -1;
				pos = 1;
			}
			// Integer and fraction digits are accumulated into one number and the count of
			// fraction digits is kept separately, so "1.25" builds 125 with decimals = 2.
			for(; pos < chars.length && Character.isDigit(chars[pos]); pos++)
				d = d * 10.0D + (double)Character.digit(chars[pos], 10);

			if(pos < chars.length && chars[pos] == '.')
				pos++;
			for(; pos < chars.length && Character.isDigit(chars[pos]); pos++) {
				d = d * 10.0D + (double)Character.digit(chars[pos], 10);
				decimals++;
			}

			// The exponent takes its own optional sign; with no digits after the marker the
			// exponent stays 0, so "3e" reads as 3.
			if(pos < chars.length && (chars[pos] == 'e' || chars[pos] == 'E' || chars[pos] == 'd' || chars[pos] == 'D')) {
				pos++;
				if(pos < chars.length && chars[pos] == '+')
					pos++;
				else
				if(pos < chars.length && chars[pos] == '-') {
					exponentSign = -1;
					pos++;
				}
				for(; pos < chars.length && Character.isDigit(chars[pos]); pos++)
					exponent = exponent * 10 + Character.digit(chars[pos], 10);

				exponent *= exponentSign;
			}
		}
		// Applies the exponent and the fraction scale in one power of ten; for "-1.25e2", d = 125,
		// decimals = 2, exponent = 2, giving 10^0 * -125 = -125.
		return Math.pow(10D, exponent - decimals) * (d * (double)sign);
	}

    /**
     * Tries an exact BigDecimal of the whole string first; when either parse throws
     * NumberFormatException, falls back to the numeric prefix that WDChaine extracts from the
     * text.
     */
    public static final BigDecimal parseDecimal(String s) {
		BigDecimal bigdecimal;
		try {
			// Double.parseDouble serves only as a validity check and its result is discarded; a
			// BigDecimal constructor failure inside the same try reaches the same fallback.
			Double.parseDouble(s);
			bigdecimal = new BigDecimal(s);
		}
		catch(NumberFormatException numberformatexception) {
			bigdecimal = new BigDecimal((new WDChaine(s)).getNumericPrefix());
		}
		return bigdecimal;
	}

    /**
     * Maps an error code to a message through MessageFormatter using a key from the table, with no
     * arguments; any code not listed gets table entry 77.
     */
    public static String errorMessage(int code) {
		switch(code) {
		default:
			return MessageFormatter.getMessage(strings[77], new String[0]);

		// Several codes share one message: 16, 17, 19, 21, 22, 23 and 81 all use key 41, and
		// further down the pairs 1019/1011, 1006/1004, 1016/1003 and 1005/1002 each share a key.
		case 16:
		case 17:
		case 19:
			return MessageFormatter.getMessage(strings[41], new String[0]);

		case 1:
			return MessageFormatter.getMessage(strings[85], new String[0]);

		case 2:
		case 6:
			return MessageFormatter.getMessage(strings[5], new String[0]);

		case 3:
		case 7:
			return MessageFormatter.getMessage(strings[43], new String[0]);

		case 4:
		case 8:
			return MessageFormatter.getMessage(strings[33], new String[0]);

		case 5:
		case 9:
			return MessageFormatter.getMessage(strings[56], new String[0]);

		case 36:
			return MessageFormatter.getMessage(strings[98], new String[0]);

		case 37:
			return MessageFormatter.getMessage(strings[91], new String[0]);

		case 30:
			return MessageFormatter.getMessage(strings[54], new String[0]);

		case 34:
			return MessageFormatter.getMessage(strings[17], new String[0]);

		case 70:
			return MessageFormatter.getMessage(strings[35], new String[0]);

		case 62:
			return MessageFormatter.getMessage(strings[72], new String[0]);

		case 111:
			return MessageFormatter.getMessage(strings[62], new String[0]);

		case 25:
			return MessageFormatter.getMessage(strings[60], new String[0]);

		case 26:
			return MessageFormatter.getMessage(strings[29], new String[0]);

		case 27:
			return MessageFormatter.getMessage(strings[79], new String[0]);

		case 24:
			return MessageFormatter.getMessage(strings[90], new String[0]);

		case 20:
			return MessageFormatter.getMessage(strings[51], new String[0]);

		case 14:
			return MessageFormatter.getMessage(strings[24], new String[0]);

		case 13:
			return MessageFormatter.getMessage(strings[30], new String[0]);

		case 12:
			return MessageFormatter.getMessage(strings[11], new String[0]);

		case 28:
			return MessageFormatter.getMessage(strings[13], new String[0]);

		case 10:
			return MessageFormatter.getMessage(strings[93], new String[0]);

		case 1000:
			return MessageFormatter.getMessage(strings[39], new String[0]);

		case 1035:
			return MessageFormatter.getMessage(strings[34], new String[0]);

		case 1034:
			return MessageFormatter.getMessage(strings[8], new String[0]);

		case 1033:
			return MessageFormatter.getMessage(strings[26], new String[0]);

		case 1032:
			return MessageFormatter.getMessage(strings[68], new String[0]);

		case 1030:
			return MessageFormatter.getMessage(strings[19], new String[0]);

		case 1029:
			return MessageFormatter.getMessage(strings[6], new String[0]);

		case 1028:
			return MessageFormatter.getMessage(strings[12], new String[0]);

		case 1027:
			return MessageFormatter.getMessage(strings[40], new String[0]);

		case 1026:
			return MessageFormatter.getMessage(strings[67], new String[0]);

		case 1025:
			return MessageFormatter.getMessage(strings[45], new String[0]);

		case 1024:
			return MessageFormatter.getMessage(strings[36], new String[0]);

		case 1023:
			return MessageFormatter.getMessage(strings[78], new String[0]);

		case 1022:
			return MessageFormatter.getMessage(strings[38], new String[0]);

		case 1021:
			return MessageFormatter.getMessage(strings[7], new String[0]);

		case 1020:
			return MessageFormatter.getMessage(strings[23], new String[0]);

		case 1019:
			return MessageFormatter.getMessage(strings[96], new String[0]);

		case 1018:
			return MessageFormatter.getMessage(strings[57], new String[0]);

		case 1017:
			return MessageFormatter.getMessage(strings[69], new String[0]);

		case 1016:
			return MessageFormatter.getMessage(strings[74], new String[0]);

		case 1015:
			return MessageFormatter.getMessage(strings[65], new String[0]);

		case 1014:
			return MessageFormatter.getMessage(strings[46], new String[0]);

		case 1013:
			return MessageFormatter.getMessage(strings[76], new String[0]);

		case 1012:
			return MessageFormatter.getMessage(strings[18], new String[0]);

		case 1011:
			return MessageFormatter.getMessage(strings[96], new String[0]);

		case 1010:
			return MessageFormatter.getMessage(strings[82], new String[0]);

		case 1009:
			return MessageFormatter.getMessage(strings[48], new String[0]);

		case 1008:
			return MessageFormatter.getMessage(strings[15], new String[0]);

		case 1007:
			return MessageFormatter.getMessage(strings[52], new String[0]);

		case 1006:
			return MessageFormatter.getMessage(strings[66], new String[0]);

		case 1005:
			return MessageFormatter.getMessage(strings[92], new String[0]);

		case 1004:
			return MessageFormatter.getMessage(strings[66], new String[0]);

		case 1003:
			return MessageFormatter.getMessage(strings[74], new String[0]);

		case 1002:
			return MessageFormatter.getMessage(strings[92], new String[0]);

		case 1001:
			return MessageFormatter.getMessage(strings[53], new String[0]);

		case 2001:
			return MessageFormatter.getMessage(strings[99], new String[0]);

		case 2002:
			return MessageFormatter.getMessage(strings[50], new String[0]);

		case 2003:
			return MessageFormatter.getMessage(strings[21], new String[0]);

		case 2004:
			return MessageFormatter.getMessage(strings[64], new String[0]);

		case 2005:
			return MessageFormatter.getMessage(strings[95], new String[0]);

		case 2006:
			return MessageFormatter.getMessage(strings[3], new String[0]);

		case 2007:
			return MessageFormatter.getMessage(strings[4], new String[0]);

		case 2008:
			return MessageFormatter.getMessage(strings[49], new String[0]);

		case 2009:
			return MessageFormatter.getMessage(strings[44], new String[0]);

		case 2010:
			return MessageFormatter.getMessage(strings[70], new String[0]);

		case 2011:
			return MessageFormatter.getMessage(strings[97], new String[0]);

		case 2012:
			return MessageFormatter.getMessage(strings[80], new String[0]);

		case 2013:
			return MessageFormatter.getMessage(strings[89], new String[0]);

		case 2014:
			return MessageFormatter.getMessage(strings[42], new String[0]);

		case 2015:
			return MessageFormatter.getMessage(strings[9], new String[0]);

		case 2016:
			return MessageFormatter.getMessage(strings[25], new String[0]);

		case 2017:
			return MessageFormatter.getMessage(strings[55], new String[0]);

		case 2018:
			return MessageFormatter.getMessage(strings[28], new String[0]);

		case 2019:
			return MessageFormatter.getMessage(strings[10], new String[0]);

		case 2020:
			return MessageFormatter.getMessage(strings[88], new String[0]);

		case 2022:
			return MessageFormatter.getMessage(strings[22], new String[0]);

		case 2023:
			return MessageFormatter.getMessage(strings[83], new String[0]);

		case 2026:
			return MessageFormatter.getMessage(strings[14], new String[0]);

		case 81:
			return MessageFormatter.getMessage(strings[41], new String[0]);

		case 150:
			return MessageFormatter.getMessage(strings[86], new String[0]);

		case 151:
			return MessageFormatter.getMessage(strings[94], new String[0]);

		case 155:
			return MessageFormatter.getMessage(strings[47], new String[0]);

		case 154:
			return MessageFormatter.getMessage(strings[20], new String[0]);

		case 21:
		case 22:
		case 23:
			return MessageFormatter.getMessage(strings[41], new String[0]);

		case 113:
			return MessageFormatter.getMessage(strings[16], new String[0]);

		case 131:
			return MessageFormatter.getMessage(strings[87], new String[0]);

		case 2027:
			return MessageFormatter.getMessage(strings[37], new String[0]);

		case 2028:
			return MessageFormatter.getMessage(strings[27], new String[0]);

		case 2029:
			return MessageFormatter.getMessage(strings[84], new String[0]);

		case 2030:
			return MessageFormatter.getMessage(strings[75], new String[0]);

		case 2031:
			return MessageFormatter.getMessage(strings[59], new String[0]);

		case 2070:
			return MessageFormatter.getMessage(strings[58], new String[0]);

		case 2071:
			return MessageFormatter.getMessage(strings[73], new String[0]);

		case 2072:
			return MessageFormatter.getMessage(strings[71], new String[0]);

		case 2073:
			return MessageFormatter.getMessage(strings[63], new String[0]);

		case 2081:
			return MessageFormatter.getMessage(strings[81], new String[0]);

		case 2062:
			return MessageFormatter.getMessage(strings[32], new String[0]);

		case 2063:
			return MessageFormatter.getMessage(strings[31], new String[0]);

		case 2064:
			return MessageFormatter.getMessage(strings[61], new String[0]);
		}
	}

    /**
     * Inverse of toJulianDay: starts at year 1800, month 1, day 1 and adds dayNumber - 1 days, so
     * day 1 maps back to that start and day 366 to the first day of 1801.
     */
    public static Date dayNumberToDate(int dayNumber) {
		GregorianCalendar gregoriancalendar = getCalendar();
		gregoriancalendar.clear();
		gregoriancalendar.set(1800, 0, 1);
		// Field 5 is Calendar.DAY_OF_MONTH; add rolls over months and years, so any day count,
		// including a negative one, lands on a valid date.
		gregoriancalendar.add(5, dayNumber - 1);
		int correction = 0;
		// Same pre-1582 test as toJulianDay, but Calendar.MONTH is 0-based here, so 10 means
		// November, the same month as 11 there.
		if(gregoriancalendar.get(1) < 1582 || gregoriancalendar.get(1) == 1582 && gregoriancalendar.get(2) <= 10 && gregoriancalendar.get(5) <= 4) {
			int centuries = (gregoriancalendar.get(1) - 1500) / 100;
			correction = 10 - (centuries - centuries / 4);
		}
		// Subtracts the correction that toJulianDay added, keeping the two conversions inverse for
		// dates in that range.
		gregoriancalendar.add(5, -correction);
		return gregoriancalendar.getTime();
	}

    /**
     * Turns an amount counted from the epoch into a Date; with millis true each unit is one
     * millisecond, otherwise one hundredth of a second.
     */
    public static Date millisToDate(long amount, boolean millis) {
		GregorianCalendar gregoriancalendar = getCalendar();
		// clear resets the shared calendar to the Java epoch in its default time zone, so the
		// result does not depend on earlier users of the per-thread calendar.
		gregoriancalendar.clear();
		// Calendar.add takes an int, so large amounts are added in chunks that stay in one once scaled
		int max = millis ? Integer.MAX_VALUE : Integer.MAX_VALUE / 10;
		do {
			int chunk;
			if(amount > max) {
				chunk = max;
				amount -= max;
			} else {
				chunk = (int)amount;
				amount = 0L;
			}
			// Field 14 is Calendar.MILLISECOND; in hundredths mode each chunk is at most
			// Integer.MAX_VALUE / 10, so chunk * 10 fits in an int; an amount of 300000000
			// hundredths is added as 214748364 and then 85251636.
			if(!millis)
				gregoriancalendar.add(14, chunk * 10);
			else
				gregoriancalendar.add(14, chunk);
		} while(amount > 0L);
		return gregoriancalendar.getTime();
	}

    /**
     * Returns this thread's calendar and creates both the ThreadLocal and the calendar on first
     * use; callers share the instance, so each must set or clear every field it relies on.
     */
    public static final GregorianCalendar getCalendar() {
		if(calendarCache == null)
			calendarCache = new ThreadLocal<GregorianCalendar>();
		GregorianCalendar gregoriancalendar = calendarCache.get();
		if(gregoriancalendar == null) {
			// The calendar uses the French locale, which sets week rules such as Monday as first
			// day, together with the default time zone.
			gregoriancalendar = new GregorianCalendar(Locale.FRANCE);
			calendarCache.set(gregoriancalendar);
		}
		return gregoriancalendar;
	}

    /**
     * Parses a duration by walking the format and the value together from their last characters
     * backwards; an empty format returns a default WDDuree, and fields never reached stay 0.
     */
    public static WDDuree parseDuration(String value, String format) {
		int formatLength = format.length();
		int valueLength = value.length();
		if(formatLength == 0)
			return new WDDuree();
		int days = 0;
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		int millis = 0;
		int sign = 1;
		int formatIndex = formatLength - 1;
		int valueIndex;
		// The format and the value are both read from their last character backwards
		for(valueIndex = valueLength - 1; formatIndex >= 0; formatIndex--) {
			char c = format.charAt(formatIndex);
			// Once the value is exhausted the remaining format characters are skipped, so a short
			// value fills only the rightmost fields.
			if(valueIndex < 0)
				break;
			switch(c) {
			// Collects every consecutive digit to the left, then steps back one place so that the
			// loop's final decrement leaves valueIndex just before the digits; for a value "12"
			// all of it becomes the day count.
			case 'J':
				StringBuilder stringbuilder = new StringBuilder();
				while(valueIndex >= 0 && Character.isDigit(value.charAt(valueIndex))) {
					stringbuilder.append(value.charAt(valueIndex));
					valueIndex--;
				}
				// Undoes the extra step of the scan so that the shared decrement at the bottom of
				// the loop positions valueIndex correctly.
				valueIndex++;
				days = parseInt(stringbuilder.reverse().toString());
				break;

			case 'H':
				// Reads the hours only when the two-character token from table entry 168 ends at
				// this format position; two value characters are taken and both indices skip one
				// extra place; a lone H consumes one value character and sets nothing.
				if(formatIndex >= 1 && format.indexOf(strings[168], formatIndex - 1) == formatIndex - 1) {
					hours = parseInt(value.substring(Math.max(0, valueIndex - 1), Math.min(valueLength, valueIndex + 1)));
					valueIndex--;
					formatIndex--;
				}
				break;

			case 'M':
				if(formatIndex >= 1 && format.indexOf(strings[169], formatIndex - 1) == formatIndex - 1) {
					minutes = parseInt(value.substring(Math.max(0, valueIndex - 1), Math.min(valueLength, valueIndex + 1)));
					valueIndex--;
					formatIndex--;
				}
				break;

			case 'S':
				if(formatIndex >= 1 && format.indexOf(strings[173], formatIndex - 1) == formatIndex - 1) {
					seconds = parseInt(value.substring(Math.max(0, valueIndex - 1), Math.min(valueLength, valueIndex + 1)));
					valueIndex--;
					formatIndex--;
				}
				break;

			// A '-' in the value at the position matching the + in the format makes the whole
			// duration negative; any other character there leaves it positive.
			case '+':
				if(valueIndex >= 0 && value.indexOf('-', valueIndex) == valueIndex)
					sign = -1;
				break;

			// Milliseconds come from the longest matching token: three characters for token 170
			// are taken as they are, two characters for token 182 are multiplied by 10, and a
			// single L digit by 100, so "25" under the two-character token gives 250 ms and "5"
			// under a single L gives 500 ms.
			case 'L':
				if(formatIndex >= 2 && format.indexOf(strings[170], formatIndex - 2) == formatIndex - 2) {
					millis = parseInt(value.substring(Math.max(valueIndex - 2, 0), Math.min(valueLength, valueIndex + 1)));
					valueIndex -= 2;
					formatIndex -= 2;
				} else
				if(formatIndex >= 1 && format.indexOf(strings[182], formatIndex - 1) == formatIndex - 1) {
					millis = parseInt(value.substring(Math.max(0, valueIndex - 1), Math.min(valueLength, valueIndex + 1))) * 10;
					valueIndex--;
					formatIndex--;
				} else {
					millis = parseInt(value.substring(Math.max(0, valueIndex), Math.min(valueLength, valueIndex + 1))) * 100;
				}
				break;
			}
			// Any format character not handled above, such as a separator, consumes exactly one
			// value character here without reading it.
			valueIndex--;
		}

		return new WDDuree(days, hours, minutes, seconds, millis, sign);
	}

    public static final String toIsoTime(WDHeure wdheure) {
		StringBuilder stringbuilder = new StringBuilder(12);
		stringbuilder.append(wdheure.getHour()).append("").append(wdheure.getMinute()).append("").append(wdheure.getSecond()).append("").append(wdheure.getMillisecond());
		return stringbuilder.toString();
	}

    /**
     * Appends year, month and day as plain integers with '-' between them and no zero padding, so
     * month 3 is written as "3", not "03".
     */
    public static final String toIsoDate(WDDate wddate) {
		StringBuilder stringbuilder = new StringBuilder(10);
		stringbuilder.append(wddate.getYear()).append('-').append(wddate.getMonth()).append('-').append(wddate.getDay());
		return stringbuilder.toString();
	}

    /**
     * Builds year-month-day, 'T', then hour:minute:second.millisecond, all as unpadded integers;
     * the capacity of 23 is only an initial size.
     */
    public static final String toIsoDateTime(WDDateHeure wddateheure) {
		StringBuilder stringbuilder = new StringBuilder(23);
		stringbuilder.append(wddateheure.getYear()).append('-').append(wddateheure.getMonth()).append('-').append(wddateheure.getDay()).append('T').append(wddateheure.getHour()).append(':').append(wddateheure.getMinute()).append(':').append(wddateheure.getSecond()).append('.').append(wddateheure.getMillisecond());
		return stringbuilder.toString();
	}

    /**
     * Picks the narrowest integer type: values above 2147483647 or below -2147483648
     * (0xffffffff80000000L as a long) become WDEntier8, all others WDEntier4, so 3000000000
     * becomes WDEntier8 and -5 becomes WDEntier4.
     */
    public static final NumericValue toNumber(long value) {
		if(value > 0x7fffffffL || value < 0xffffffff80000000L)
			try {
				return new WDEntier8(value);
			}
			catch(NumberFormatException numberformatexception) {
				throw numberformatexception;
			}
		else
			return new WDEntier4(value);
	}

    /**
     * Fills the given date in place from the split parts in order year, month, day and returns the
     * same object; fields without a part keep their previous value, and each part is read with the
     * lenient parseInt.
     */
    public static final WDDate fillDate(String s, WDDate wddate) {
		String parts[] = s.split("");
		if(parts.length > 0)
			wddate.setYear(parseInt(parts[0]));
		if(parts.length > 1)
			wddate.setMonth(parseInt(parts[1]));
		if(parts.length > 2)
			wddate.setDay(parseInt(parts[2]));
		return wddate;
	}

    /**
     * Fills hour, minute and second of the given time in place; the third part is split again on
     * table entry 178, and its second piece is stored as the millisecond value exactly as parsed,
     * with no scaling by digit count.
     */
    public static final WDHeure fillTime(String s, WDHeure wdheure) {
		String parts[] = s.split("");
		if(parts.length > 0)
			wdheure.setHour(parseInt(parts[0]));
		if(parts.length > 1)
			wdheure.setMinute(parseInt(parts[1]));
		if(parts.length > 2) {
			// When the third part has no fraction, the milliseconds are set to 0 rather than left
			// as they were.
			String secondParts[] = parts[2].split(strings[178]);
			int secondsValue = secondParts.length > 0 ? parseInt(secondParts[0]) : 0;
			wdheure.setSecond(secondsValue);
			int fraction = secondParts.length > 1 ? parseInt(secondParts[1]) : 0;
			wdheure.setMillisecond(fraction);
		}
		return wdheure;
	}

    /**
     * Splits the input into a date half and a time half and applies the fillDate and fillTime
     * rules to each half that is non-empty; the object is changed in place and returned.
     */
    public static final WDDateHeure fillDateTime(String s, WDDateHeure wddateheure) {
		String parts[] = s.split("");
		String datePart = parts.length > 0 ? parts[0] : "";
		String timePart = parts.length > 1 ? parts[1] : "";
		if(!datePart.equals("")) {
			String dateParts[] = datePart.split("");
			if(dateParts.length > 0)
				wddateheure.setYear(parseInt(dateParts[0]));
			if(dateParts.length > 1)
				wddateheure.setMonth(parseInt(dateParts[1]));
			if(dateParts.length > 2)
				wddateheure.setDay(parseInt(dateParts[2]));
		}
		if(!timePart.equals("")) {
			String timeParts[] = timePart.split("");
			if(timeParts.length > 0)
				wddateheure.setHour(parseInt(timeParts[0]));
			if(timeParts.length > 1)
				wddateheure.setMinute(parseInt(timeParts[1]));
			if(timeParts.length > 2) {
				String secondParts[] = timeParts[2].split(strings[178]);
				int secondsValue = secondParts.length > 0 ? parseInt(secondParts[0]) : 0;
				wddateheure.setSecond(secondsValue);
				int fraction = secondParts.length > 1 ? parseInt(secondParts[1]) : 0;
				wddateheure.setMillisecond(fraction);
			}
		}
		return wddateheure;
	}

    /**
     * True when the text equals table entry 165; otherwise any non-zero leading integer counts as
     * true, so "-3" is true and "abc" or "0" is false.
     */
    public static final boolean isTruthy(String s) {
		if(s.equals(strings[165]))
			return true;
		return parseInt(s) != 0;
	}

    /**
     * Turns arbitrary text into an identifier-like name with the given prefix; when the prefix is
     * non-empty and the text already starts with it, the text is returned untouched without
     * normalizing.
     */
    public static String toJavaIdentifier(String s, String prefix) {
		boolean flag = !StringUtils.isEmpty(prefix);
		// An empty or missing prefix, as judged by StringUtils.isEmpty, disables both this early
		// return and the prefixing at the end.
		if(flag && s.startsWith(prefix))
			return s;
		s = StringUtils.normalize(s);
		StringBuilder stringbuilder = new StringBuilder();
		int length = s.length();
		for(int j = 0; j < length; j++) {
			char c = s.charAt(j);
			switch(c) {
			case ' ':
			case '!':
			case '#':
				stringbuilder.append('_');
				break;

			case '@':
				stringbuilder.append('A');
				break;

			case '$':
				stringbuilder.append('S');
				break;

			case '.':
				stringbuilder.append('.');
				break;

			case '_':
			case '\u00b0':
				stringbuilder.append('_');
				break;

			default:
				// Letters and digits pass through; any other character becomes '_' only when it is
				// neither first nor last and the output does not already end in '_', so "a-b"
				// gives "a_b", "-ab" gives "ab" and "a--b" gives "a_b"; the explicit cases above
				// are not collapsed this way.
				if(Character.isLetterOrDigit(c))
					stringbuilder.append(c);
				else
				if(j > 0 && (stringbuilder.length() == 0 || stringbuilder.charAt(stringbuilder.length() - 1) != '_') && j < length - 1)
					stringbuilder.append('_');
				break;
			}
		}

        String identifier;
		if(stringbuilder.length() == 0)
			identifier = "";
		else
		{
			char first = stringbuilder.charAt(0);
			// A leading digit is replaced by '_' rather than prefixed, so "1abc" becomes "_abc";
			// only when the prefix equals table entry 194 is the first letter lower-cased instead.
			if(Character.isDigit(first))
				stringbuilder.setCharAt(0, '_');
			else
			if(flag && prefix.equals(strings[194]))
				stringbuilder.setCharAt(0, Character.toLowerCase(first));
			identifier = stringbuilder.toString();
		}
		// The prefix is prepended even to an empty identifier, so an input made only of dropped
		// characters yields just the prefix.
		return flag ? prefix + identifier : identifier;
	}

    /**
     * Returns this thread's formatter for pattern 179, creating the ThreadLocal and the formatter
     * on first use; callers must not hand it to another thread.
     */
    public static SimpleDateFormat defaultDateFormat() {
        SimpleDateFormat simpledateformat;
        if(defaultFormatCache == null)
            defaultFormatCache = new ThreadLocal<SimpleDateFormat>();

        simpledateformat = defaultFormatCache.get();
        if(simpledateformat == null) {
            simpledateformat = new SimpleDateFormat(strings[179]);
            defaultFormatCache.set(simpledateformat);
        }
        return simpledateformat;
	}

    /**
     * Decodes with the named charset; when the JVM does not support it, the exception is logged
     * with message 146 and the bytes are decoded with the platform default charset instead.
     */
    public static final String decodeWithCharset(byte bytes[], String charset) {
		try {
			return new String(bytes, charset);
		}
		catch(UnsupportedEncodingException unsupportedencodingexception) {
			// Logging here does not stop the method; execution continues to the default-charset
			// fallback below.
			DebugAssert.logWithCause(strings[146], unsupportedencodingexception);
		}
		return new String(bytes);
	}

    /**
     * Encodes with the named charset; an unsupported name is logged with message 147 followed by
     * that name, and the platform default charset is used instead.
     */
    public static final byte[] encodeWithCharset(String s, String charset) {
		try {
			return s.getBytes(charset);
		}
		catch(UnsupportedEncodingException unsupportedencodingexception) {
			DebugAssert.logWithCause(strings[147] + charset, unsupportedencodingexception);
		}
		return s.getBytes();
	}
}
