package app.calendar.model;

/**
 * Represents the unit of an indexed recurrence value: a weekday, with its iCalendar code (RFC 5545).
 */
public enum Unit {
	SU("SU"), MO("MO"), TU("TU"), WE("WE"), TH("TH"), FR("FR"), SA("SA");

	public final String code;

	Unit(String code) {
		this.code = code;
	}
}
