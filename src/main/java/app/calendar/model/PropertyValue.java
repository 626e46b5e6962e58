package app.calendar.model;

/**
 * Represents an ICalendar property value.
 */
public abstract class PropertyValue<T> {}
