/*
 * Generates SQL text for one database dialect and runs a few statements through the inherited
 * connection. createTableStatements turns a table's columns into one table-creation statement plus
 * any extra per-column statements, and the other methods build quoted names, assignment and
 * column-spec fragments, or read a single long value. Every SQL fragment comes from STRINGS and
 * QUOTE_FORMAT, which the static block fills through toXorChars and unscramble before any method
 * can run. Failures in queryLongValue are recorded in the inherited errorCode and errorMessage
 * fields rather than thrown.
 */
package app.core.lib.db.sql.dialect;

import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import app.db.dialect.AbstractDialect;
import app.db.sql.dialect.query.builder.DefaultSqlBuilder;
import app.db.sql.dialect.query.builder.SqlBuilder;
import app.messages.MessageFormatter;
import app.codec.StringUtils;
import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

public class SqlDialect extends AbstractDialect implements ConfigListener {
   /**
    * Pattern given to StringUtils.format in quoteName, with the unquoted name as its only
    * argument.
    */
   public static final String QUOTE_FORMAT;
   // SQL fragments decoded at class load
   public static final String[] STRINGS;

   @Override
   public String[] createTableStatements(Repository table) {
      ArrayList<String> list = new ArrayList<>();
      StringBuffer sql = new StringBuffer(STRINGS[4]);
      sql.append(table.getName(true, this));
      sql.append("");
      Iterator<Column> it = table.getColumns().values().iterator();

      while (it.hasNext()) {
         Column column = it.next();
         // Index columns add no column definition but still reach buildCondition below.
         if (!column.isIndex()) {
            StringBuffer columnSql = new StringBuffer("");
            columnSql.append(column.getName(true, this));
            columnSql.append(" ");
            // sized types are followed by the column size, unknown types get no type at all
            String type = null;
            String sizedType = null;
            // Type codes not listed here fall to default and leave both type and sizedType null.
            switch (column.type) {
               case 2:
               case 39:
                  sizedType = STRINGS[18];
                  break;
               case 28:
                  sizedType = STRINGS[32];
                  break;
               case 3:
               case 9:
                  type = STRINGS[19];
                  break;
               case 4:
                  type = STRINGS[17];
                  break;
               case 5:
               case 26:
                  type = STRINGS[15];
                  break;
               case 6:
                  type = STRINGS[14];
                  break;
               case 7:
               case 41:
                  type = STRINGS[31];
                  break;
               case 11:
               case 14:
               case 34:
                  type = STRINGS[22];
                  break;
               case 12:
                  type = STRINGS[16];
                  break;
               case 17:
                  type = STRINGS[23];
                  break;
               case 24:
                  type = STRINGS[21];
                  break;
               case 25:
               case 27:
               case 35:
                  type = STRINGS[29];
                  break;
               case 29:
               case 40:
                  type = STRINGS[20];
                  break;
               case 30:
                  type = STRINGS[26];
                  break;
               case 36:
                  type = STRINGS[28];
                  break;
               case 37:
                  type = STRINGS[27];
                  break;
               case 38:
                  type = STRINGS[30];
                  break;
               default:
                  break;
            }

            // A sized fragment is followed directly by the column size, e.g. code 2 with size 50
            // gives STRINGS[18] then "50".
            if (sizedType != null) {
               columnSql.append(sizedType);
               columnSql.append(column.size);
               columnSql.append("");
            } else if (type != null) {
               columnSql.append(type);
            }

            // The default clause needs both a non-null default and isDefaultIgnored() false;
            // formatValue renders the value with a third argument of 0.
            if (column.defaultValue != null && !column.isDefaultIgnored()) {
               columnSql.append(STRINGS[24]);
               columnSql.append(this.formatValue(column, column.defaultValue, 0));
            }

            // Primary-key columns never get this fragment, even when notNull is set.
            if (column.notNull && !column.isPrimaryKey()) {
               columnSql.append(STRINGS[25]);
            }

            sql.append(columnSql.toString());
            // The separator follows every definition, including the last; the trailing one is cut
            // after the loop if it is a comma.
            sql.append(STRINGS[5]);
         }

         // Called for every column, index columns included; null and empty results are dropped.
         String indexStatement = app.db.sql.dialect.SqlDialect.buildCondition(table, column);
         if (indexStatement != null && !indexStatement.equals("")) {
            list.add(indexStatement);
         }
      }

      String statementText = sql.toString().trim();
      // 44 is the char code of ','; after trimming, one trailing comma is removed, so "a INT, b
      // INT," becomes "a INT, b INT".
      statementText = statementText.lastIndexOf(44) == statementText.length() - 1 ? statementText.substring(0, statementText.length() - 1) : statementText;
      // Inserting at index 0 puts the table statement ahead of all per-column statements.
      list.add(0, statementText + "");
      list.trimToSize();
      String[] result = new String[list.size()];
      int index = 0;

      for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ++index) {
         result[index] = iterator.next();
      }

      return result;
   }

   /**
    * XORs each char of the given array in place with a key picked by its position mod 5, then
    * hands the same array to StringDecoder.decode; the caller's array is changed.
    */
   public static String unscramble(char[] defWord) {
      int length = defWord.length;

      for (int i = 0; length > i; i++) {
         char key;
         // Positions 0, 1 and 2 have their own keys and positions 3 and 4 share the default, so a
         // 7-char array uses the keys for positions 0, 1, 2, 3, 4, 0, 1.
         switch(i % 5) {
            default:
               key = 'c';
               break;
            case 1:
               key = 'E';
               break;
            case 2:
               key = '2';
               break;
            case 0:
               key = '\b';
         }

         defWord[i] = (char)(defWord[i] ^ key);
      }

      return StringDecoder.decode(defWord);
   }

   @Override
   public Object readTimestamp(Column column, ResultSet rs, int index) {
      try {
         return rs.getTimestamp(index);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public String getDialectName() {
      return STRINGS[12];
   }

   @Override
   public String quoteName(String qualNameOrColumnName) {
      String quoteMark = this.getPrefix();
      String unquoted;
      if (quoteMark != null && !quoteMark.equals("") && qualNameOrColumnName.startsWith(quoteMark) && qualNameOrColumnName.endsWith(quoteMark) && qualNameOrColumnName.length() > 1) {
         unquoted = qualNameOrColumnName.substring(1, qualNameOrColumnName.length() - 1);
      } else {
         unquoted = qualNameOrColumnName;
      }

      return StringUtils.format(QUOTE_FORMAT, new String[]{unquoted});
   }

   @Override
   public String formatAssignment(String columnName, String variableName) {
      return (new StringBuffer(STRINGS[38])).append(variableName).append(STRINGS[35]).append(columnName).append(STRINGS[37]).append(variableName).append(STRINGS[36]).toString();
   }

   @Override
   public String buildColumnSpec(String name, String source, String clause, String suffix, int limit) {
      StringBuffer buffer = new StringBuffer("");
      if (limit > -1) {
         buffer.append(STRINGS[41]);
         buffer.append(limit);
      } else {
         buffer.append(STRINGS[40]);
      }

      return buffer.append(name).append(STRINGS[39]).append(source).append(clause).append(suffix).toString();
   }

   @Override
   public boolean executeSql(String sql, Object[] params) {
      return super.executeSql(sql, params);
   }

   @Override
   public long queryLongValue(Repository table, Column column) {
      long count = 0L;
      Statement statement = null;

      failed: {
         try {
            StringBuffer query = (new StringBuffer(STRINGS[1])).append(column.getName(true, this));
            query.append(STRINGS[0]);
            query.append(table.getName(true, this));
            statement = this.connection.createStatement();
            statement.executeQuery(query.toString());
            if (statement.getResultSet().next()) {
               count = statement.getResultSet().getLong(1);
            }
         } catch (SQLException ex) {
            errorCode = ex.getErrorCode();
            errorMessage = ex.getLocalizedMessage();
            // Leaving the labeled block skips return count, so after finally closes the statement
            // control reaches the final return -1L.
            break failed;
         } finally {
            try {
               if (statement != null) {
                  statement.close();
               }
            } catch (SQLException closeEx) {
               errorCode = closeEx.getErrorCode();
               errorMessage = closeEx.getLocalizedMessage();
               // A return inside finally overrides both the normal return and the break, so a
               // failed close yields -1 even after a value was read.
               return -1L;
            }

         }

         return count;
      }

      return -1L;
   }

   @Override
   public Object getValue() {
      return null;
   }

   @Override
   public SqlBuilder createBuilder() {
      return new DefaultSqlBuilder(this);
   }

   @Override
   public int getMaxLength() {
      return 0;
   }

   @Override
   public boolean isStrict() {
      return false;
   }

   @Override
   public boolean isNumeric() {
      return false;
   }

   @Override
   public boolean isAutoIncrement(Repository table, Column column) {
      return false;
   }

   @Override
   public String buildLongColumnSpec(String name, String source, String clause, String suffix, long offset, long count, String extra, boolean flag) {
      return offset != 0L ? "" : this.buildColumnSpec(name, source, clause, suffix, (int)count);
   }

   @Override
   public boolean openConnection(String url, String user, String password, String host, String base) {
      boolean opened = super.openConnection(url, user, password, host, base);
      if (opened) {
         try {
            if (this.connection != null && this.connection.getMetaData().supportsTransactionIsolationLevel(Connection.TRANSACTION_READ_UNCOMMITTED)) {
               this.connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
            }
         } catch (SQLException ex) {
            // Both messages are formatted from STRINGS[2] and STRINGS[3] and joined by a newline;
            // the second carries the driver's error code and message.
            WDErreurManager.fatal(MessageFormatter.format(STRINGS[2], url, host) + "\n" + MessageFormatter.format(STRINGS[3], host, String.valueOf(ex.getErrorCode()), ex.getMessage()));
         }
      }

      return opened;
   }

   /**
    * Kinds 11, 14 and 34 each wrap the column name between two fragments; any other kind returns
    * an empty string. These are the same codes that share STRINGS[22] in createTableStatements.
    */
   public static String buildClause(String columnName, int kind) {
      StringBuffer buffer = new StringBuffer();
      switch(kind) {
         case 11:
            buffer.append(STRINGS[10]);
            buffer.append(columnName);
            buffer.append(STRINGS[8]);
            break;
         case 14:
            buffer.append(STRINGS[11]);
            buffer.append(columnName);
            buffer.append(STRINGS[7]);
            break;
         case 34:
            buffer.append(STRINGS[6]);
            buffer.append(columnName);
            buffer.append(STRINGS[9]);
      }

      return buffer.toString();
   }

   /**
    * Only a single-character input has its char XORed with 0x63 here; longer input is returned as
    * toCharArray gives it, and unscramble then applies its positional keys.
    */
   public static char[] toXorChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length == 1) {
         chars[0] ^= 0x63;
      }

      return chars;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // The 42 slots cover indexes 0 to 41, the highest being STRINGS[41] in buildColumnSpec; the
      // array is assigned to STRINGS only after every slot is filled.
      String[] values = new String[42];
      QUOTE_FORMAT = unscramble(toXorChars(""));
      values[0] = unscramble(toXorChars(""));
      values[1] = unscramble(toXorChars(""));
      values[2] = unscramble(toXorChars(""));
      values[3] = unscramble(toXorChars(""));
      values[4] = unscramble(toXorChars(""));
      values[5] = unscramble(toXorChars(""));
      values[6] = unscramble(toXorChars(""));
      values[7] = unscramble(toXorChars(""));
      values[8] = unscramble(toXorChars(""));
      values[9] = unscramble(toXorChars(""));
      values[10] = unscramble(toXorChars(""));
      values[11] = unscramble(toXorChars(""));
      values[12] = unscramble(toXorChars(""));
      values[13] = unscramble(toXorChars(""));
      values[14] = unscramble(toXorChars(""));
      values[15] = unscramble(toXorChars(""));
      values[16] = unscramble(toXorChars(""));
      values[17] = unscramble(toXorChars(""));
      values[18] = unscramble(toXorChars(""));
      values[19] = unscramble(toXorChars(""));
      values[20] = unscramble(toXorChars(""));
      values[21] = unscramble(toXorChars(""));
      values[22] = unscramble(toXorChars(""));
      values[23] = unscramble(toXorChars(""));
      values[24] = unscramble(toXorChars(""));
      values[25] = unscramble(toXorChars(""));
      values[26] = unscramble(toXorChars(""));
      values[27] = unscramble(toXorChars(""));
      values[28] = unscramble(toXorChars(""));
      values[29] = unscramble(toXorChars(""));
      values[30] = unscramble(toXorChars(""));
      values[31] = unscramble(toXorChars(""));
      values[32] = unscramble(toXorChars(""));
      values[33] = unscramble(toXorChars(""));
      values[34] = unscramble(toXorChars(""));
      values[35] = unscramble(toXorChars(""));
      values[36] = unscramble(toXorChars(""));
      values[37] = unscramble(toXorChars(""));
      values[38] = unscramble(toXorChars(""));
      values[39] = unscramble(toXorChars(""));
      values[40] = unscramble(toXorChars(""));
      values[41] = unscramble(toXorChars(""));
      STRINGS = values;
   }
}
