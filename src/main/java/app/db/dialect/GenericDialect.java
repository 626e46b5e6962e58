package app.db.dialect;

import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import d.a.a.i.a.columns.FieldDescriber;
import app.runtime.AppRuntime;
import app.strings.StringDecoder;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class GenericDialect extends AbstractDialect implements ConfigListener {
	public GenericDialect() {
	}

	@Override
    public boolean isLegacy() {
		return false;
	}

	@Override
    public boolean isEnabled() {
		return true;
	}

	@Override
    public boolean isTemporary() {
		return false;
	}

	@Override
    public String getDialectName() {
		return sqlFragmentsLegacy[0];
	}

	@Override
    public String addPrefix(String sql) {
		return FieldDescriber.labels[0] + sql;
	}

	@Override
    public int mapErrorCode(SQLException ex) {
		String msg = ex.getMessage().toLowerCase();
		int code = 99;
		if (msg.startsWith(sqlFragmentsLegacy[11])) {
			code = 70018;
		} else if (msg.indexOf(sqlFragmentsLegacy[10]) >= 0) {
			code = 1;
		}
		return code;
	}

	@Override
    public boolean isAutoIncrement(Repository table, Column column) {
		boolean isAI = false;
		Statement stmt = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append(sqlFragmentsLegacy[3]).append(column.getName(true, this));
			buf.append(sqlFragmentsLegacy[2]).append(table.getName(true, this));
			buf.append(sqlFragmentsLegacy[1]);
			stmt = connection.createStatement();
			stmt.executeQuery(buf.toString());
			ResultSetMetaData meta = stmt.getResultSet().getMetaData();
			isAI = meta.isAutoIncrement(1);
		} catch (SQLException e) {
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					errorCode = e.getErrorCode();
					errorMessage = e.getLocalizedMessage();
				}
			}
		}
		return isAI;
	}

	@Override
	public long queryLongValue(Repository table, Column keyCol) {
		long res = -1L;
		Statement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(sqlFragmentsLegacy[8]).append(keyCol.getName(true, this));
			sql.append(sqlFragmentsLegacy[9]).append(table.getName(true, this));
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());
			if (stmt.getResultSet().next()) {
				res = stmt.getResultSet().getLong(1);
			} else {
				res = 0L;
			}
		}
		catch (SQLException e) {
			res = -1L;
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				errorCode = e.getErrorCode();
				errorMessage = e.getLocalizedMessage();
				return -1L;
			}
		}
		return res;
	}

	@Override
    public int getLastErrorCode() {
		return errorCode;
	}

	@Override
    public String[] createTableStatements(Repository table) {
		return FieldDescriber.describeFields(table);
	}

	@Override
    public Object convert(Object value, int type) {
		return FieldDescriber.convertValue(value, type);
	}

	@Override
    public String buildColumnSpec(String colName, String ps, String string, String dataLen, int size) {
		return FieldDescriber.buildLabel(colName, ps, string, dataLen, size);
	}

	@Override
    public String buildLongColumnSpec(String colName, String ps, String string, String dataLen, long size, long current, String autoIncrementOrNull, boolean isNewColumnOK) {
		return FieldDescriber.buildRangeLabel(colName, ps, string, dataLen, size, current);
	}

	@Override
    public boolean openConnection(String url, String user, String password, String host, String base) {
		if (url.equals("")) {
			if (host.equals("")) {
				// Fall back to the application name
				host = AppRuntime.instance.getAppName() + sqlFragmentsLegacy[7];
			}
			if (host.indexOf(46) == -1) {
				host = StringDecoder.toBuilder(host).append(sqlFragmentsLegacy[7]).toString();
			}
 			url = StringDecoder.build(new StringBuilder(), sqlFragmentsLegacy[6], host);
		} else if (!url.toLowerCase().startsWith(sqlFragmentsLegacy[5])) {
			url = StringDecoder.build(new StringBuilder(), sqlFragmentsLegacy[6], url);
		}
		return super.openConnection(url, user, password, host, base);
	}

	// Decodes an obfuscated string literal
	public static String unscramble(char[] text) {
		int length = text.length;
		for (int i = 0; length > i; i++) {
			char ch = text[i];
			char key;
			switch (i % 5) {
			default:
				key = 'V';
				break;
			case 0:
				key = 'Z';
				break;
			case 3:
				key = '$';
				break;
			case 1:
				key = 'K';
				break;
			case 2:
				key = 'U';
			}
			ch = (char) (ch ^ key);
			text[i] = ch;
		}
		return StringDecoder.decode(text);
	}

	public static char[] toCharsXor(String s) {
		char[] buf = s.toCharArray();
		int len = buf.length;
		if (len == 1) {
			int x = buf[0];
			buf[0] = (char) (x ^ 'V');
		}
		return buf;
	}

	public static final String[] sqlFragmentsLegacy = { unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")) };
}
