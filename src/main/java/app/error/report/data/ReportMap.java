package app.error.report.data;

import app.codec.StringUtils;

import app.strings.StringDecoder;

import java.util.EnumMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A data map for structured crash report information.
 * <p>
 * This class extends {@link EnumMap} to store report fields indexed by their
 * {@link ReportField} identifier. It provides a type-safe way to handle report
 * data and includes a custom {@link #toString()} implementation for generating
 * a human-readable crash log.
 * </p>
 */
public class ReportMap extends EnumMap<ReportField, String> {
	
	/**
	 * Creates a new, empty report map.
	 *
	 * @param options Not used by the constructor.
	 */
	public ReportMap(ReportOptions options) {
		super(ReportField.class);
	}

	/**
     * Encoded string constants used to format the report.
     */
	public static final String[] strings = {
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor("")),
		decode(toXor(""))
	};
	
	/**
	 * A cached JSON representation of the report. This is generated only once
	 * upon the first call to {@link #toJson()}.
	 */
	public String jsonCache = null;
	
	/**
	 * Returns the value for the specified {@link ReportField}.
	 *
	 * @param key The report field to look up.
	 * @return The string value associated with the key, or {@code null} if not present.
	 */
	public final String getField(ReportField key) {
		return super.get(key);
	}

	/**
	 * Converts the report data to a hierarchical, pretty-printed JSON string.
	 * <p>
	 * The generated string has the following format:
	 * <pre>
	 * {
	 * "section_name_1": {
	 * "field_key_1": "value_1",
	 * "field_key_2": "value_2"
	 * },
	 * "section_name_2": {
	 * "field_key_3": "value_3"
	 * }
	 * }
	 * </pre>
	 * </p>
	 *
	 * @return A JSON string representation of the report.
	 * @throws JSONException If there is an error creating the JSON object.
	 */
	public final String toJson() throws JSONException {
		// We build the json format only once, if ever needed!
		if(jsonCache==null) {
			JSONObject json = new JSONObject();
			JSONObject crashJson;
			String sectionTitle;
			final ReportField[] fields = ReportField.values();
			String fieldValue;
			for(ReportField field : fields) {
				fieldValue = getField(field);
				if(StringUtils.isEmpty(fieldValue)) {
					continue;
				}
				sectionTitle = field.section.getTitle();
				crashJson = json.optJSONObject(sectionTitle);
				if(crashJson==null) {
					crashJson = new JSONObject();
					json.put(sectionTitle, crashJson);
				}
				crashJson.put(field.getLabel(), fieldValue);
			}
			jsonCache = json.toString(5);
		}
		return jsonCache;
	}
	
	/**
	 * Converts the report data to a formatted string suitable for logging.
	 * <p>
	 * The output is organized into sections based on the order of the {@link ReportField}
	 * enum.
	 * </p>
	 *
	 * @return A formatted string of the report data.
	 */
	@Override
	public String toString() {
		final StringBuilder rapport = new StringBuilder();
		ReportSection currentSection = null;
		String fieldValue;
		final ReportField[] fields = ReportField.values();
		for(ReportField field : fields) {
			fieldValue = get(field);
			if(StringUtils.isEmpty(fieldValue)) {
				continue;
			}
			if(currentSection!=field.section) {
				if(currentSection!=null) {
					rapport.append(strings[7]);
				}
				currentSection = field.section;
				rapport.append(strings[5]).append(currentSection.getTitle()).append(strings[6]).append(strings[7]);
			}
			rapport.append(field.getLabel()).append("").append(fieldValue).append(strings[7]);
		}
		return rapport.toString();
	}
	
	/**
	 * Decodes a character array that has been obfuscated with a simple XOR cipher.
	 *
	 * @param chars The character array to decode.
	 * @return The decoded string.
	 */
	public static String decode(char[] chars) {
		for(int i=0,n=chars.length;n>i;++i) {
			int key = 0;
			switch(i % 5) {
				case 0:
					key = 1;
					break;
				case 1:
					key = 91;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 16;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return StringDecoder.decode(chars);
	}
	
	/**
	 * Converts a string to a char array, applying a simple XOR cipher
	 * to single-character strings.
	 *
	 * @param str The string to convert.
	 * @return The character array.
	 */
	public static char[] toXor(String str) {
		char[] chars = str.toCharArray();
		if(chars.length == 1) {
			chars[0] = (char) ( ((int) chars[0]) ^0x28);
		}
		return chars;
	}
}
