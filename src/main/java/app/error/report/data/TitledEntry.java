/*
 * Holds a title and its value as one non-header row of a report list.
 */
package app.error.report.data;

public final class TitledEntry implements ListItem {
	public final String title;
	public final String value;
	
	public TitledEntry(final String title, final String value) {
		this.title = title;
		this.value = value;
	}
	@Override
	public boolean isHeader() {
		return false;
	}
}
