/*
 * Describes one column of a table: its type code, size, default value and key kind. A column whose
 * indexColumns is not empty stands for a composite key over the named columns. Its checks on type
 * and keyType feed statement building and range limits.
 */
package app.db.sql.dialect;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A column of a table description, or a composite key over the columns in indexColumns.
 */
public class Column extends WDObjet {
  public String name;
  public Repository table;
  public int type;
  public int size;
  public Object defaultValue;
  public boolean notNull;
  // 0 no key, 1 unique key, 2 key with duplicates, 3 primary key, 4 unique key that allows nulls
  public int keyType;
  /**
   * Insertion order is kept; putEntry with an existing name replaces its value but keeps its first
   * position.
   */
  public final Map<String, Boolean> indexColumns = new LinkedHashMap<>();
  // As the connection-and-description XML gives them
  public boolean visible;
  public String path;
  public boolean descriptionFlag;
  public int mode;
  public int level;
  public int levelValue;
  public boolean active;
  public int dataValue;

  public Column(String name) {
    this.name = name;
  }

  public String getName(boolean quoted, SqlDialect dialect) {
    // The name is quoted only when a dialect is given.
    return quoted && dialect != null ? dialect.surround(name) : name;
  }

  public boolean isIndex() {
    return !indexColumns.isEmpty();
  }

  // Automatic identifiers and long texts take no default value
  public boolean isDefaultIgnored() {
    // Type 2 with size 300 gives true, size 256 gives false; type 24 is always ignored, through
    // isIdentity.
    return isIdentity() || type == 38 || ((type == 2 || type == 39) && size > 256);
  }

  public boolean isIdentity() {
    return type == 24;
  }

  public boolean isPrimaryKey() {
    return keyType == 3;
  }

  public boolean isKey() {
    return keyType != 0;
  }

  public boolean isUnique() {
    return keyType == 3;
  }

  public boolean isNullable() {
    return keyType == 4;
  }

  public boolean isNumeric() {
    switch (type) {
      case 3: case 4: case 5: case 6: case 7: case 9: case 17: case 24: case 25: case 26: case 27: case 36: case 37: case 38: case 41:
        return true;
      default:
        return false;
    }
  }

  public boolean isIndexed() {
    // True for a column with a key of its own or for a composite key.
    return isKey() || isIndex();
  }

  public Object getPositiveInfinity() {
    // Types 6 and 7 give Double.MAX_VALUE, types 24, 25 and 27 give Long.MAX_VALUE, and all others
    // give Integer.MAX_VALUE.
    return type == 6 || type == 7 ? (Object) Double.MAX_VALUE : type == 24 || type == 25 || type == 27 ? (Object) Long.MAX_VALUE : (Object) Integer.MAX_VALUE;
  }

  public Object getNegativeInfinity() {
    // Uses -Double.MAX_VALUE because Double.MIN_VALUE is the smallest positive double, not the
    // lowest value.
    return type == 6 || type == 7 ? (Object) (-Double.MAX_VALUE) : type == 24 || type == 25 || type == 27 ? (Object) Long.MIN_VALUE : (Object) Integer.MIN_VALUE;
  }

  public String getDefinition() {
    return name;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void putEntry(String name, boolean value) {
    indexColumns.put(name, value);
  }
}
