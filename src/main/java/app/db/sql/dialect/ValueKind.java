/*
 * Four constants with no fields or methods; only their ordinal distinguishes them.
 */
package app.db.sql.dialect;

public enum ValueKind {
	ONE,
	TWO,
	THREE,
	FOUR
}
