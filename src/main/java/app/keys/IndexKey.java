/*
 * Holds a lower-cased, normalized pair of table and column names and renders it as one key string.
 * getName returns cachedKey when it is set and otherwise rebuilds the key.
 */
package app.keys;

import app.strings.StringDecoder;
import app.db.sql.dialect.Column;
import app.codec.StringUtils;

import fr.pcsoft.wdjava.core.WDIndirection;

public class IndexKey
  implements IndexKeyed
{
  public String tableName = null;
  public String columnName = null;
  public static final String separator;
  public String cachedKey;
  
  static
  {
    char[] charas = "".toCharArray();
    if (charas.length == 1)
      charas[0] = (char) (charas[0] ^ 0xD);
    int len = charas.length;
    // Reverses the XOR obfuscation of the constant
    for (int i = 0; len > i; i++)
      charas[i] = (char) (charas[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 13 : 72 ) : 39 ) : 46 ) : 26));
    separator = StringDecoder.decode(charas);
  }
  
  public IndexKey() {}
  
  public IndexKey(String name)
  {
    if (name != null) {
      String[] parts = name.split(separator);
      
      // A name that splits into two or more parts uses the first two. Otherwise the whole name is
      // resolved to a Column through WDIndirection.get2, and a null result leaves both names null.
      if (parts.length > 1) {
        this.tableName = StringUtils.normalize(parts[0].toLowerCase());
        this.columnName = StringUtils.normalize(parts[1].toLowerCase());
      } else {
        Column column = (Column)WDIndirection.get2(name, 6);
        if (column == null) {
          return;
        }
        this.tableName = StringUtils.normalize(column.table.getName().toLowerCase());
        this.columnName = StringUtils.normalize(column.name.toLowerCase());
      }
    }
  }
  
  public String buildKey()
  {
    return this.tableName + "" + this.columnName;
  }
  
  @Override
  public void clear()
  {
    this.tableName = null;
    this.columnName = null;
    this.cachedKey = null;
  }
  
  @Override
  public String getName()
  {
    if (this.cachedKey != null) {
      return this.cachedKey;
    }
    // With no cached value, buildKey runs on every call, so changes to the name fields show up in
    // the next result.
    return buildKey();
  }
}
