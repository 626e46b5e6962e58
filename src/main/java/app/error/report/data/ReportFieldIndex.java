/*
 * Builds, once when the class loads, a table from each ReportField ordinal to a fixed number from
 * 1 to 25, so a switch can branch on report fields by number rather than by ordinal. The numbers
 * follow the order in which the static block lists the fields.
 */
package app.error.report.data;

/**
 * Maps each {@link ReportField} ordinal to a sequential integer index, for use
 * in switch statements over report fields.
 */
public class ReportFieldIndex {
	
	/**
	 * An array used for the ordinal mapping.
	 */
	public static final int[] ordinalMap = new int[ReportField.values().length];
	static {
		// Each assignment sits in its own try, so a field constant missing at run time raises
		// NoSuchFieldError only for that entry; the catch skips it and the remaining fields are
		// still mapped.
		try {
			// Example: APP_NAME maps to 1 whatever its ordinal is, so reordering the enum does not
			// change the number a switch sees.
			ordinalMap[ReportField.APP_NAME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.APP_VERSION.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.APP_PACKAGE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.APP_START_DATE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.SDK_VERSION.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.DEVICE_MODEL.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.DEVICE_MANUFACTURER.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.DEVICE_BRAND.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.OS_DESCRIPTION.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.OS_API_LEVEL.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.STORAGE_TOTAL.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.STORAGE_AVAILABLE.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.SCREEN_DENSITY.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.SCREEN_SIZE.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.CRASH_DATE.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.ERROR_MESSAGE.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.SYSTEM_MESSAGE.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.DEBUG_MESSAGE.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.ERROR_CODE.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.THREAD_INFO.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.STACK_TRACE.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.WL_STACK_TRACE.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.WL_FUNCTION.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportField.WL_PROCESS_NAME.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			// Any ordinal left unassigned keeps the int array default of 0, which matches none of
			// the numbers 1 to 25.
			ordinalMap[ReportField.SCREENSHOT.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
	}

}
