package app.error.report.data;

/**
 * Fields of a crash report, in report order; each belongs to a section.
 */
public enum ReportField {
	APP_NAME(ReportSection.APPLICATION),
	APP_VERSION(ReportSection.APPLICATION),
	APP_PACKAGE(ReportSection.APPLICATION),
	APP_START_DATE(ReportSection.APPLICATION),
	SDK_VERSION(ReportSection.APPLICATION),
	DEVICE_MODEL(ReportSection.DEVICE),
	DEVICE_MANUFACTURER(ReportSection.DEVICE),
	DEVICE_BRAND(ReportSection.DEVICE),
	OS_DESCRIPTION(ReportSection.SYSTEM),
	OS_API_LEVEL(ReportSection.SYSTEM),
	STORAGE_TOTAL(ReportSection.SYSTEM),
	STORAGE_AVAILABLE(ReportSection.SYSTEM),
	SCREEN_DENSITY(ReportSection.SYSTEM),
	SCREEN_SIZE(ReportSection.SYSTEM),
	CRASH_DATE(ReportSection.CRASH),
	THREAD_INFO(ReportSection.CRASH),
	SCREENSHOT(ReportSection.CRASH),
	ERROR_MESSAGE(ReportSection.ERROR),
	SYSTEM_MESSAGE(ReportSection.ERROR),
	DEBUG_MESSAGE(ReportSection.ERROR),
	ERROR_CODE(ReportSection.ERROR),
	STACK_TRACE(ReportSection.ERROR),
	WL_STACK_TRACE(ReportSection.ERROR),
	WL_FUNCTION(ReportSection.ERROR),
	WL_PROCESS_NAME(ReportSection.ERROR),
	DETAILS(ReportSection.ERROR);

	public final ReportSection section;

	ReportField(ReportSection section) {
		this.section = section;
	}

	// The field labels are nowhere in the code: the name tells the fields apart
	public String getLabel() {
		return name();
	}
}
