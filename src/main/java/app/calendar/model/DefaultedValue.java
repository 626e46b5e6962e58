/*
 * Value holder whose constructor seeds value from createDefault, which runs before subclass field
 * initializers.
 */
package app.calendar.model;

public abstract class DefaultedValue<T> extends PropertyValue<T> {

	public T value;

	public DefaultedValue() {
		super();
		setValue(createDefault());
	}

	public void setValue(T newValue) {
		value = newValue;
	}

	abstract public T createDefault();
}
