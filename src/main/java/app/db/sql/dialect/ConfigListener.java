/*
 * Declares an empty interface that asks implementers for no methods.
 */
package app.db.sql.dialect;

public interface ConfigListener {
}
