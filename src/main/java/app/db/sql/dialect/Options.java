package app.db.sql.dialect;

/**
 * Options a dialect ranks a table description with.
 */
public class Options {
}
