/*
 * A database dialect that builds its SQL text from entries of sqlFragments and records failures in
 * the inherited errorCode and errorMessage fields instead of throwing. The query methods run their
 * statements on the inherited connection and close them in a finally block. Table statements,
 * value conversion and column specs go to FieldDescriber. openConnection rewrites the URL before
 * calling the superclass.
 */
package app.db.dialect;

import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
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
		return sqlFragments[0];
	}

	@Override
    public String addPrefix(String sql) {
		return FieldDescriber.labels[0] + sql;
	}

	@Override
    public int mapErrorCode(SQLException ex) {
		String msg = ex.getMessage().toLowerCase();
		int code = 99;
		if (msg.startsWith(sqlFragments[11])) {
			code = 70018;
		} else if (msg.indexOf(sqlFragments[10]) >= 0) {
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
			buf.append(sqlFragments[3]).append(column.getName(true, this));
			buf.append(sqlFragments[2]).append(table.getName(true, this));
			buf.append(sqlFragments[1]);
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
			sql.append(sqlFragments[8]).append(keyCol.getName(true, this));
			sql.append(sqlFragments[9]).append(table.getName(true, this));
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
				// This return overrides the value set in the try block, so a failure while closing
				// yields -1 even after a successful read.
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
    public String buildColumnSpec(String name, String source, String clause, String suffix, int limit) {
		return FieldDescriber.buildLabel(name, source, clause, suffix, limit);
	}

	@Override
    public String buildLongColumnSpec(String name, String source, String clause, String suffix, long offset, long count, String extra, boolean flag) {
		return FieldDescriber.buildRangeLabel(name, source, clause, suffix, offset, count);
	}

	@Override
    public boolean openConnection(String url, String user, String password, String host, String base) {
		if (url.equals("")) {
			if (host.equals("")) {
				// Fall back to the application name
				host = AppRuntime.instance.getAppName() + sqlFragments[7];
			}
			// 46 is the character '.', so a host without a dot gets fragment 7 appended.
			if (host.indexOf(46) == -1) {
				host = StringDecoder.toBuilder(host).append(sqlFragments[7]).toString();
			}
 			url = StringDecoder.build(new StringBuilder(), sqlFragments[6], host);
		} else if (!url.toLowerCase().startsWith(sqlFragments[5])) {
			url = StringDecoder.build(new StringBuilder(), sqlFragments[6], url);
		}
		return super.openConnection(url, user, password, host, base);
	}

	// Decodes an obfuscated string literal
	public static String unscramble(char[] text) {
		// XORs each character in place with a key picked by index modulo 5 ('Z', 'K', 'U', '$',
		// then 'V'), so index 7 uses 'U', and passes the overwritten array to
		// StringDecoder.decode.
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

	/**
	 * Only a one-character string is changed, XORed with 'V'; unscramble then XORs it with 'Z'.
	 */
	public static char[] toCharsXor(String s) {
		char[] buf = s.toCharArray();
		int len = buf.length;
		if (len == 1) {
			int x = buf[0];
			buf[0] = (char) (x ^ 'V');
		}
		return buf;
	}

	/**
	 * Filled once at class initialization; methods read entries by fixed index, so their order
	 * matters.
	 */
	public static final String[] sqlFragments = { unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")) };
}
