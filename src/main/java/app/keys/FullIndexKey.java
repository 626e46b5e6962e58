/*
 * Adds a partition, revision and variant, parsed from a third key string, on top of the compound
 * key, and extends buildKey and clear to match. All three strings are split on fullSeparator
 * rather than the parent's compoundSeparator. Each stage is parsed only if the one before it
 * succeeded.
 */
package app.keys;

import app.strings.StringDecoder;
import app.codec.StringUtils;

public class FullIndexKey extends CompoundIndexKey
{
  public String partition = null;
  public String revision = null;
  public String variant = null;
  
  public static final String fullSeparator;
  
  static
  {
    char[] charas = "".toCharArray();
    if (charas.length == 1)
      charas[0] = (char) (charas[0] ^ 0x35);
    int len = charas.length;
    // Reverses the XOR obfuscation of the constant
    for (int i = 0; len > i; i++)
      charas[i] = (char) (charas[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 53 : 70 ) : 49 ) : 70 ) : 36));
    fullSeparator = StringDecoder.decode(charas);
  }
  
  /**
   * The implicit super() is the empty CompoundIndexKey constructor, so the parent's parsing does
   * not run and every field is filled here.
   */
  public FullIndexKey(String columnKey, String aliasKey, String partitionKey)
  {
    if (columnKey != null) {
      String[] columns = columnKey.split(fullSeparator);
      if (columns.length > 1) {
        this.tableName = StringUtils.normalize(columns[0].toLowerCase());
        this.columnName = StringUtils.normalize(columns[1].toLowerCase());
        if (aliasKey != null) {
          String[] aliases = aliasKey.split(fullSeparator);
          if (aliases.length > 2) {
            this.catalog = StringUtils.normalize(aliases[0].toLowerCase());
            this.schema = StringUtils.normalize(aliases[1].toLowerCase());
            this.alias = StringUtils.normalize(aliases[2].toLowerCase());
            if (partitionKey != null) {
              String[] partitions = partitionKey.split(fullSeparator);
              // A partition key with fewer than three parts leaves partition, revision and variant
              // null, while the earlier fields stay set.
              if (partitions.length > 2) {
                this.partition = StringUtils.normalize(partitions[0].toLowerCase());
                this.revision = StringUtils.normalize(partitions[1].toLowerCase());
                this.variant = StringUtils.normalize(partitions[2].toLowerCase());
              }
            }
          }
        }
      }
    }
  }
  
  @Override
  public String buildKey()
  {
    // Same layout as the parent's key, plus a tab and the three partition fields; null fields
    // print as "null".
    return new StringBuffer().append(this.tableName).append("").append(this.columnName).append("\t").append(this.catalog).append("").append(this.schema).append("").append(this.alias).append("\t").append(this.partition).append("").append(this.revision).append("").append(this.variant).toString();
  }
  
  @Override
  public void clear()
  {
    super.clear();
    this.partition = null;
    this.revision = null;
    this.variant = null;
  }
}
