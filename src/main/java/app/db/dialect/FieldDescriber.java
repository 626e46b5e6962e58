/*
 * Builds the statements that describe a table, and formats values and labels for the same dialect.
 * describeFields walks the columns once. It grows one column-list statement from labels and
 * collects one extra statement per indexed column. convertValue, buildLabel and buildRangeLabel
 * are separate helpers over the shared labels array, which is filled once at class load by
 * toXorChars and then decodeChars.
 */
package app.db.dialect;

import app.strings.StringDecoder;
import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import app.db.sql.dialect.SqlDialect;
import app.convert.TypeConverter;

import java.util.LinkedList;

public class FieldDescriber implements ConfigListener
{
  /**
   * Thirteen entries, indexed 0 to 12; only the reference is final, so any caller can replace an
   * element and change every string built afterwards.
   */
  public static final String[] labels = { decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
  
  public static final String[] describeFields(Repository table)
  {
    LinkedList<String> statements = new LinkedList<>();
    
    StringBuffer sql = new StringBuffer(labels[12]);
    
    sql.append(table.getName(true, null));
    sql.append("");
    
    // Index columns are left out of the column list but still pass the isIndexed check below, so
    // they can add an index statement without a column entry.
    for (Column column : table.getColumns().values()) {
      if (!column.isIndex())
      {
        StringBuffer columnSql = new StringBuffer("");
        columnSql.append(column.getName(true, null)).append(" ");
        
        // Keyword for the column's type code; other codes add nothing
        switch (column.type)
        {
        case 3: 
        case 4: 
        case 5: 
        case 9: 
        case 25: 
        case 26: 
        case 27: 
        case 36: 
        case 37: 
          columnSql.append(labels[10]);
          break;
        case 2: 
        case 11: 
        case 12: 
        case 14: 
        case 17: 
        case 29: 
        case 34: 
        case 35: 
        case 39: 
        case 40: 
          columnSql.append(labels[9]);
          break;
        case 6: 
        case 7: 
        case 41: 
          columnSql.append(labels[8]);
          break;
        case 24: 
        case 38: 
          columnSql.append(labels[11]);
          break;
        case 28: 
        case 30: 
          columnSql.append(labels[5]);
          break;
        }
        
        // A usable default takes precedence, so such a column never also gets the not-null label,
        // even when notNull is set.
        if ((column.defaultValue != null) && (!column.isDefaultIgnored()))
        {
          columnSql.append(labels[7]);
          columnSql.append(table.getValueFormatter().formatValue(column, column.defaultValue, 0));
          
        }
        else if (column.notNull) {
          columnSql.append(labels[6]);
        }
        
        sql.append(columnSql.toString());
        
        // Appended after every column, the last one included; the check after the loop drops a
        // single trailing comma.
        sql.append(labels[1]);
      }
      
      if (column.isIndexed())
      {
        String indexStatement = SqlDialect.buildCondition(table, column);
        
        // Null or empty results are skipped, so a column marked indexed may add no statement.
        if ((indexStatement != null) && (!indexStatement.equals(""))) {
          statements.add(indexStatement);
        }
      }
      
    }
    
    String statement = sql.toString().trim();
    int lastComma = statement.lastIndexOf(',');
    
    // Only a comma in the final position is removed: for a trimmed statement ending in "x,",
    // lastComma equals length - 1 and the result ends in "x".
    if (lastComma == statement.length() - 1) {
      statement = statement.substring(0, statement.length() - 1);
    }
    
    // Inserting at index 0 puts the column-list statement ahead of every index statement, so the
    // returned array always has at least one element.
    statements.add(0, statement + "");
    
    return statements.toArray(new String[statements.size()]);
  }
  
  // Normalizes time (11), date (14) and date-time (34) values; other types pass through
  public static final Object convertValue(Object value, int type)
  {
    // For codes 11, 14 and 34 the value must be non-null, because toString is called on it before
    // normalizing.
    switch (type)
    {
    case 11: 
      return TypeConverter.normalizeTime(value.toString());
    case 14: 
      return TypeConverter.normalizeDate(value.toString());
    case 34: 
      return TypeConverter.normalizeDateTime(value.toString());
    default: 
      return value;
    }
  }
  
  public static final String buildLabel(String name, String source, String clause, String suffix, int limit)
  {
    StringBuffer buffer = new StringBuffer("");
    
    buffer.append(labels[3]).append(name).append(labels[2]);
    
    buffer.append(source).append(clause).append(suffix);
    
    // Any limit of 0 or more is appended after labels[4], and -1 or lower leaves it out; a limit
    // of 10 adds labels[4] followed by "10".
    if (limit > -1) {
      buffer.append(labels[4]).append(limit);
    }
    return buffer.toString();
  }
  
  public static final String buildRangeLabel(String name, String source, String clause, String suffix, long offset, long count)
  {
    StringBuffer buffer = new StringBuffer("");
    
    buffer.append(labels[3]).append(name).append(labels[2]);
    
    buffer.append(source).append(clause).append(suffix);
    // Unlike buildLabel, offset and count are always appended, separated by labels[1].
    buffer.append(labels[4]).append(offset);
    buffer.append(labels[1]).append(count);
    
    return buffer.toString();
  }
  
  public static char[] toXorChars(String value) {
	char[] charas = value.toCharArray();
	// Only a one-character value is changed, by XOR with 0x6c; any other length comes back as its
	// plain character array.
	if (charas.length == 1)
		charas[0] = (char) (charas[0] ^ 0x6c);
	return charas;
  }

  // Reverses the XOR obfuscation of the string constants
  public static String decodeChars(char[] charas) {
	int len = charas.length;
	// Each character is XORed in place with a key picked by its index mod 5 (50, 13, 8, 37, 108,
	// repeating), so the caller's array is changed before StringDecoder.decode sees it.
	for (int i = 0; len > i; i++)
		charas[i] = (char) (charas[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 108 : 37 ) : 8 ) : 13 ) : 50));
	return StringDecoder.decode(charas);
  }
}
