/*
 * Lets report list entries tell header rows apart from other rows.
 */
package app.error.report.data;

public interface ListItem {

	public abstract boolean isHeader();
}
