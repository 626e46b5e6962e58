/*
 * Gives SQL dialects a JDBC base: openConnection stores a Connection, executeSql and executeBatch
 * run statements on it, and close and isOpen manage its life. Any SQLException is caught, its code
 * and message are kept by keepError, and the method returns false instead of throwing. The other
 * overrides return fixed neutral values.
 */
package app.db.dialect;

import app.db.sql.dialect.Column;
import app.db.sql.dialect.Options;
import app.db.sql.dialect.Repository;
import app.db.sql.dialect.SqlDialect;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * A dialect that talks to its database through JDBC, keeping an SQL error in errorCode/errorMessage.
 */
public abstract class AbstractDialect extends SqlDialect {
   /**
    * Set only by openConnection and set back to null by close; executeSql and executeBatch need it
    * open.
    */
   public Connection connection;
   /**
    * Together with errorMessage, holds the last SQLException's details; each failure overwrites
    * them and success never clears them.
    */
   public int errorCode;
   public String errorMessage;

   public boolean isLegacy() {
      return false;
   }

   public boolean isEnabled() {
      return false;
   }

   public boolean isTemporary() {
      return false;
   }

   public String addPrefix(String name) {
      return name;
   }

   public int mapErrorCode(SQLException ex) {
      // Returns 99 for every exception, whatever its driver code.
      return 99;
   }

   public int getLastErrorCode() {
      // This is the driver's raw code as kept by keepError, not the value of mapErrorCode.
      return errorCode;
   }

   public abstract String[] createTableStatements(Repository table);

   public Object readTimestamp(Column column, ResultSet rs, int index) {
      return null;
   }

   public String formatAssignment(String columnName, String variableName) {
      return null;
   }

   // Opens the connection to the JDBC URL with the user and password
   public boolean openConnection(String url, String user, String password, String host, String base) {
      try {
         this.connection = DriverManager.getConnection(url, user, password);
         return true;
      } catch (SQLException e) {
         keepError(e);
         return false;
      }
   }

   @Override
   public boolean executeSql(String sql, Object[] params) {
      // Try-with-resources closes the statement whether the call succeeds or throws.
      try (PreparedStatement statement = connection.prepareStatement(sql)) {
         for (int i = 0; params != null && i < params.length; i++) {
            // JDBC placeholders count from 1, so params[0] binds the first "?"; null params binds
            // nothing.
            statement.setObject(i + 1, params[i]);
         }
         statement.execute();
         return true;
      } catch (SQLException e) {
         keepError(e);
         return false;
      }
   }

   @Override
   public boolean executeBatch(String[] statements) {
      // All statements are queued and sent in one executeBatch call; one failure makes the whole
      // method return false.
      try (Statement statement = connection.createStatement()) {
         for (String sql : statements) {
            statement.addBatch(sql);
         }
         statement.executeBatch();
         return true;
      } catch (SQLException e) {
         keepError(e);
         return false;
      }
   }

   @Override
   public void close() {
      try {
         if (connection != null) {
            connection.close();
         }
      } catch (SQLException e) {
         keepError(e);
      }
      // Cleared even when close throws, so isOpen then reports false.
      connection = null;
   }

   @Override
   public boolean isOpen() {
      try {
         // False when the connection was never opened or was closed, and also when isClosed throws
         // (the error is kept).
         return connection != null && !connection.isClosed();
      } catch (SQLException e) {
         keepError(e);
         return false;
      }
   }

   private void keepError(SQLException e) {
      errorCode = e.getErrorCode();
      errorMessage = e.getLocalizedMessage();
   }

   @Override
   public boolean hasUniqueKey(String name, int maxLength) {
      return false;
   }

   @Override
   public int rank(Repository table, Options options) {
      return 0;
   }

   @Override
   public Object getValue() {
      return null;
   }

   @Override
   public Object convert(Object value, int type) {
      return value;
   }

   @Override
   public Integer keyFor(int key, boolean flag) {
      return null;
   }

   @Override
   public String quoteName(String name) {
      return name;
   }

   @Override
   public String joinNames(String first, String second) {
      return null;
   }

   @Override
   public String[] columnNames(Repository table) {
      return null;
   }

   @Override
   public boolean hasKey(String name, int index, Object[] values) {
      return false;
   }

   @Override
   public boolean isSame(String first, String second, String third, String fourth, String fifth) {
      return false;
   }

   @Override
   public boolean checkFlag(String name, boolean flag) {
      return false;
   }

   @Override
   public Object[] subArray(Object[] values, int start, int end) {
      return null;
   }

   @Override
   public String getEscapeClause() {
      return null;
   }

   @Override
   public String getPrefix() {
      return "";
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
}
