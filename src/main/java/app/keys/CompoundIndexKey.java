/*
 * Extends the table and column key with a catalog, schema and alias parsed from a second key
 * string. Both strings are split on compoundSeparator, which the static block computes once.
 */
package app.keys;

import app.strings.StringDecoder;
import app.codec.StringUtils;

public class CompoundIndexKey extends IndexKey
{
  public String catalog = null;
  public String schema = null;
  public String alias = null;
  
  public static final String compoundSeparator;
  
  static
  {
    char[] charas = "".toCharArray();
    if (charas.length == 1)
      charas[0] = (char) (charas[0] ^ 0x43);
    int len = charas.length;
    // Reverses the XOR obfuscation of the constant
    for (int i = 0; len > i; i++)
      charas[i] = (char) (charas[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 67 : 79 ) : 97 ) : 102 ) : 19));
    compoundSeparator = StringDecoder.decode(charas);
  }
  
  public CompoundIndexKey() {}
  
  public CompoundIndexKey(String columnKey, String aliasKey) {
    if (columnKey != null) {
      // String.split reads the separator as a regular expression; with fewer than two parts, every
      // field stays null and the alias key is never read.
      String[] columns = columnKey.split(compoundSeparator);
      if (columns.length > 1) {
        this.tableName = StringUtils.normalize(columns[0].toLowerCase());
        this.columnName = StringUtils.normalize(columns[1].toLowerCase());
        if (aliasKey != null) {
          String[] aliases = aliasKey.split(compoundSeparator);
          // Alias parts are used only when there are at least three, and extra parts are ignored.
          if (aliases.length > 2) {
            this.catalog = StringUtils.normalize(aliases[0].toLowerCase());
            this.schema = StringUtils.normalize(aliases[1].toLowerCase());
            this.alias = StringUtils.normalize(aliases[2].toLowerCase());
          }
        }
      }
    }
  }
  
  @Override
  public String buildKey()
  {
    // StringBuffer.append writes null fields as the text "null", so a key with no alias keeps the
    // same layout.
    return new StringBuffer().append(this.tableName).append("").append(this.columnName).append("\t").append(this.catalog).append("").append(this.schema).append("").append(this.alias).toString();
  }
  
  @Override
  public void clear()
  {
    super.clear();
    this.catalog = null;
    this.schema = null;
    this.alias = null;
  }
}
