package d.a.a.i.a.columns;

import app.strings.StringDecoder;
import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import app.db.sql.dialect.SqlDialect;
import app.convert.TypeConverter;

import java.util.LinkedList;

public class FieldDescriber implements ConfigListener
{
  public static final String[] labels = { decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")),
      decodeChars(toXorChars("")), decodeChars(toXorChars("")), decodeChars(toXorChars("")) };
  
  public static final String[] describeFields(Repository paramRepository)
  {
    LinkedList localLinkedList = new LinkedList();
    
    StringBuffer localStringBuffer1 = new StringBuffer(labels[12]);
    
    localStringBuffer1.append(paramRepository.getName(true, (SqlDialect)null));
    localStringBuffer1.append("");
    
    for (Column localColumn : paramRepository.getColumns().values()) {
      if (!localColumn.isIndex())
      {
        StringBuffer localStringBuffer2 = new StringBuffer("");
        localStringBuffer2.append(localColumn.getName(true, null)).append(" ");
        
        int i = localColumn.type;
        // Keyword for the column's type code; other codes add nothing
        switch (i)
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
          localStringBuffer2.append(labels[10]);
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
          localStringBuffer2.append(labels[9]);
          break;
        case 6: 
        case 7: 
        case 41: 
          localStringBuffer2.append(labels[8]);
          break;
        case 24: 
        case 38: 
          localStringBuffer2.append(labels[11]);
          break;
        case 28: 
        case 30: 
          localStringBuffer2.append(labels[5]);
          break;
        }
        
        if ((localColumn.defaultValue != null) && (!localColumn.isDefaultIgnored()))
        {
          localStringBuffer2.append(labels[7]);
          String str = paramRepository.getValueFormatter().formatValue(localColumn, localColumn.defaultValue, 0);
          localStringBuffer2.append(str);
          
        }
        else if (localColumn.notNull) {
          localStringBuffer2.append(labels[6]);
        }
        
        localStringBuffer1.append(localStringBuffer2.toString());
        
        localStringBuffer1.append(labels[1]);
      }
      
      if (localColumn.isIndexed())
      {
        String str = SqlDialect.buildCondition(paramRepository, localColumn);
        
        if ((str != null) && (!str.equals(""))) {
          localLinkedList.add(str);
        }
      }
      
    }
    
    String str = localStringBuffer1.toString().trim();
    int j = str.lastIndexOf(',');
    
    if (j == str.length() - 1) {
      str = str.substring(0, str.length() - 1);
    }
    
    localLinkedList.add(0, str + "");
    
    return (String[])localLinkedList.toArray(new String[localLinkedList.size()]);
  }
  
  // Normalizes time (11), date (14) and date-time (34) values; other types pass through
  public static final Object convertValue(Object paramObject, int paramInt)
  {
    switch (paramInt)
    {
    case 11: 
      return TypeConverter.normalizeTime(paramObject.toString());
    case 14: 
      return TypeConverter.normalizeDate(paramObject.toString());
    case 34: 
      return TypeConverter.normalizeDateTime(paramObject.toString());
    default: 
      return paramObject;
    }
  }
  
  public static final String buildLabel(String paramString1, String paramString2, String paramString3, String paramString4, int paramInt)
  {
    StringBuffer localStringBuffer = new StringBuffer("");
    
    localStringBuffer.append(labels[3]).append(paramString1).append(labels[2]);
    
    localStringBuffer.append(paramString2).append(paramString3).append(paramString4);
    
    if (paramInt > -1) {
      localStringBuffer.append(labels[4]).append(paramInt);
    }
    return localStringBuffer.toString();
  }
  
  public static final String buildRangeLabel(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong1, long paramLong2)
  {
    StringBuffer localStringBuffer = new StringBuffer("");
    
    localStringBuffer.append(labels[3]).append(paramString1).append(labels[2]);
    
    localStringBuffer.append(paramString2).append(paramString3).append(paramString4);
    localStringBuffer.append(labels[4]).append(paramLong1);
    localStringBuffer.append(labels[1]).append(paramLong2);
    
    return localStringBuffer.toString();
  }
  
  public static char[] toXorChars(String automaticCodeWD) {
	char[] charas = automaticCodeWD.toCharArray();
	if (charas.length == 1)
		charas[0] = (char) (charas[0] ^ 0x6c);
	return charas;
  }

  // Reverses the XOR obfuscation of the string constants
  public static String decodeChars(char[] charas) {
	int len = charas.length;
	for (int i = 0; len > i; i++)
		charas[i] = (char) (charas[i] ^ (i % 5 != 0 ? (i % 5 != 1 ? (i % 5 != 2 ? (i % 5 != 3 ? 108 : 37 ) : 8 ) : 13 ) : 50));
	return StringDecoder.decode(charas);
  }
}
