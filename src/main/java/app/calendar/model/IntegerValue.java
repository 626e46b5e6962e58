/*
 * Integer property value that defaults to zero.
 */
package app.calendar.model;

public abstract class IntegerValue extends DefaultedValue<Integer> {

	@Override
	public Integer createDefault() {
		return Integer.valueOf(0);
	}
}
