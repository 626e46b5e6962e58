/*
 * Text property value that defaults to the empty string.
 */
package app.calendar.model;

public abstract class TextValue extends DefaultedValue<String> {

	@Override
	public String createDefault() {
		return "";
	}
}
