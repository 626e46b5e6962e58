/*
 * Maps each ReportSection ordinal, at class load, to a number from 1 to 5 for switching over
 * sections; a constant missing at run time is skipped and its slot stays 0.
 */
package app.error.report.data;

public class ReportSectionIndex {
	
	public static final int[] ordinalMap = new int[ReportSection.values().length];
	static {
		try {
			ordinalMap[ReportSection.APPLICATION.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportSection.CRASH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportSection.SYSTEM.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportSection.DEVICE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			ordinalMap[ReportSection.ERROR.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
	
}
