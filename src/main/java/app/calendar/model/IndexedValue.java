/*
 * Unit with an optional integer index; toString puts the index first, so index 2 gives "2" before
 * unit.name().
 */
package app.calendar.model;

public class IndexedValue {

	public Integer index;

	public Unit unit;

	public IndexedValue() {
		super();
	}

	@Override
	public String toString() {
		if (index != null) return index.toString().concat(unit.name());
		else return unit.name();
	}

}
