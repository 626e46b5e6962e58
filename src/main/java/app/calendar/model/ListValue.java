package app.calendar.model;

import java.util.LinkedList;

/**
 * Represents an ICalendar property value composed of several sub-values.
 */
public abstract class ListValue<T> extends PropertyValue<T> {

	public ListValue() {
		new LinkedList<T>();
	}
}
