package app.calendar.model;

/**
 * Represents the frequency of a recurrence rule.
 */
public enum Frequency {
	f
}
