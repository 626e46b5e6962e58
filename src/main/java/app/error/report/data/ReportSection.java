package app.error.report.data;

/**
 * Sections of a crash report.
 */
public enum ReportSection {
	APPLICATION,
	CRASH,
	SYSTEM,
	DEVICE,
	ERROR;

	// The section titles are hidden strings
	public String getTitle() {
		return "";
	}
}
