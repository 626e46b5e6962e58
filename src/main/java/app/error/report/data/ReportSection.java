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

	// The section titles are nowhere in the code: the name tells the sections apart
	public String getTitle() {
		return name();
	}
}
