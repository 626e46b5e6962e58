/*
 * Holds a table description: its name, its source details from the description XML and its columns
 * by name. addColumn links each column back to its table, and hasIdentity scans them.
 */
package app.db.sql.dialect;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table description: its name, what the description XML gives and its columns in order.
 */
public class Repository {
  public final String name;
  public String description, sourceName, sourceOption;
  public boolean enabled = true;
  /**
   * Keyed by column name in insertion order; a duplicate name replaces the earlier column in its
   * original slot.
   */
  public final Map<String, Column> columns = new LinkedHashMap<>();

  public Repository(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public String getName(boolean quoted, SqlDialect dialect) {
    return quoted && dialect != null ? dialect.surround(name) : name;
  }

  public Map<String, Column> getColumns() {
    // Returns the live map, so changes made through it change the table.
    return columns;
  }

  public boolean hasIdentity() {
    // Stops at the first identity column; an empty table gives false.
    for (Column column : columns.values()) {
      if (column.isIdentity()) {
        return true;
      }
    }
    return false;
  }

  // Formats default values for the generic dialect's statements
  public SqlDialect getValueFormatter() {
    // Each call creates a new DefaultSqlDialect.
    return new DefaultSqlDialect();
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setSourceOption(String sourceOption) {
    this.sourceOption = sourceOption;
  }

  public void addColumn(Column column) {
    // The back-reference is set before the column is stored, so every stored column points at this
    // table.
    column.table = this;
    columns.put(column.name, column);
  }
}
