/*
 * A dialect that turns a Repository's columns into one table-definition statement and assembles
 * column specs, probes and single-value queries from entries of sqlFragments picked by fixed
 * index. Failures are recorded in the inherited errorCode and errorMessage rather than thrown, and
 * getLastErrorCode translates the recorded code on demand. sqlFragments is filled at class
 * initialization by passing each literal through toCharsXor and unscramble.
 */
package app.db.dialect;

import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import app.strings.StringDecoder;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

public class MySqlDialect extends AbstractDialect implements ConfigListener {
	public MySqlDialect() {
	}

	@Override
    public boolean isEnabled() {
		return true;
	}

	@Override
    public int getLastErrorCode() {
		switch (errorCode) {
		case 1054:
			return 3;
		case 1146:
			return 70018;
		case 1062:
			return 1;
		}
		return 99;
	}

	@Override
    public String[] createTableStatements(Repository table) {
		int keyWritten = 0;
		StringBuffer sql = new StringBuffer(sqlFragments[29]);
		sql.append(table.getName(true, this));
		sql.append("");
		StringBuffer keys = new StringBuffer();
		for (Column column : table.getColumns().values()) {
			if (!column.isIndex()) {
				StringBuffer col = new StringBuffer("");
				col.append(column.getName(true, this));
				col.append(" ");
				// The type code selects the type text; takesDefault goes false for codes 24 and 38
				// and for codes 2 or 39 with a size above 256.
				int k = column.type;
				// false where the column type takes no default clause
				boolean takesDefault = true;
				String sqlType = null;
				switch (k) {
				// Codes 2 and 39 depend on size: 100 gives fragment 19 followed by 100, while 300
				// exceeds 256 and switches to fragment 8 with no default.
				case 2:
				case 39:
					k = column.size;
					if (k > 256) {
						sqlType = sqlFragments[8];
						takesDefault = false;
					} else {
						col.append(sqlFragments[19]);
						col.append(k);
						col.append("");
					}
					break;
				case 11:
					sqlType = sqlFragments[11];
					break;
				case 12:
					sqlType = sqlFragments[13];
					break;
				case 6:
					sqlType = sqlFragments[14];
					break;
				case 35:
					sqlType = sqlFragments[1];
					break;
				case 3:
					sqlType = sqlFragments[21];
					break;
				case 40:
					sqlType = sqlFragments[3];
					break;
				case 4:
				case 37:
					sqlType = sqlFragments[10];
					break;
				case 5:
					sqlType = sqlFragments[1];
					break;
				case 7:
					sqlType = sqlFragments[15];
					break;
				case 14:
					sqlType = sqlFragments[0];
					break;
				case 9:
					sqlType = sqlFragments[2];
					break;
				case 17:
					sqlType = sqlFragments[9];
					break;
				case 24:
					sqlType = sqlFragments[20];
					takesDefault = false;
					break;
				case 25:
					sqlType = sqlFragments[18];
					break;
				case 26:
					sqlType = sqlFragments[7];
					break;
				case 27:
					sqlType = sqlFragments[22];
					break;
				case 29:
					sqlType = sqlFragments[3];
					break;
				case 30:
					sqlType = sqlFragments[12];
					break;
				// Code 28 writes fragment 19 and the size but sets no sqlType; codes not listed
				// add no type text at all.
				case 28:
					col.append(sqlFragments[19]);
					col.append(column.size);
					col.append("");
					break;
				case 36:
					sqlType = sqlFragments[6];
					break;
				case 41:
					sqlType = sqlFragments[9];
					break;
				case 38:
					sqlType = sqlFragments[4];
					takesDefault = false;
					break;
				case 34:
					sqlType = sqlFragments[17];
					break;
				}
				if (sqlType != null) {
					col.append(sqlType);
				}
				// A usable default wins over notNull, so a column with both gets only the default
				// clause, formatted by formatValue with 0 as its last argument.
				if ((column.defaultValue != null) && (takesDefault)) {
					col.append(sqlFragments[16]);
					col.append(formatValue(column, column.defaultValue, 0));
				} else if (column.notNull) {
					col.append(sqlFragments[5]);
				}
				sql.append(col.toString());
				sql.append(sqlFragments[30]);
			}
			String key = null;
			// keyWritten lets fragment 28 be used at most once per table: the first identity
			// column claims it, and a primary key claims it only if nothing has yet and the table
			// has no identity column; later keys get fragment 27.
			if (column.isIdentity()) {
				if (keyWritten != 0) {
					key = sqlFragments[27];
				} else {
					keyWritten = 1;
					key = sqlFragments[28];
				}
			} else if (column.isPrimaryKey()) {
				if ((keyWritten != 0) || (table.hasIdentity())) {
					key = sqlFragments[27];
				} else {
					keyWritten = 1;
					key = sqlFragments[28];
				}
			} else {
				// Columns that are neither identity nor primary key choose by keyType: 1 gives
				// fragment 27, 2 gives fragment 31, any other value none.
				int t = column.keyType;
				if (t == 1) {
					key = sqlFragments[27];
				} else if (t == 2) {
					key = sqlFragments[31];
				}
			}
			if (key != null) {
				keys.append(key);
			}
			// An index entry writes its name and then the keys of indexColumns in the map's
			// iteration order, separated by fragment 30.
			if (column.isIndex()) {
				keys.append(column.getName(true, this));
				keys.append("");
				Iterator<String> iterator = column.indexColumns.keySet().iterator();
				int count = 0;
				while (iterator.hasNext()) {
					if (count > 0) {
						keys.append(sqlFragments[30]);
					}
					keys.append(iterator.next());
					count++;
				}
			} else if ((column.isKey()) || (column.isIdentity())) {
				keys.append("");
				keys.append(column.getName(true, this));
				int t = column.type;
				// Key columns of codes 2 or 39 with a size above 256 get the size and fragment 26
				// after the name, and skip the closing append below.
				if (((t == 2) || (t == 39)) && column.size > 256) {
					keys.append("");
					keys.append(column.size);
					keys.append(sqlFragments[26]);
					continue;
				}
			} else {
				continue;
			}
			keys.append("");
		}
		String statement = sql.toString().trim();
		// Drops one trailing comma from the trimmed column list before the trimmed key clauses are
		// attached.
		if (statement.lastIndexOf(',') == statement.length() - 1) {
			statement = statement.substring(0, statement.length() - 1);
		}
		// The whole definition goes back as a one-element array, passed through
		// StringDecoder.concat.
		return new String[]{ StringDecoder.concat(StringDecoder.toBuilder(statement).append(keys.toString().trim()).toString(), "") };
	}

	@Override
    public String getDialectName() {
		return sqlFragments[35];
	}

	@Override
    public String buildColumnSpec(String name, String source, String clause, String suffix, int limit) {
		StringBuffer col = new StringBuffer("");
		col.append(sqlFragments[32]);
		col.append(name);
		col.append(sqlFragments[24]);
		col.append(source);
		col.append(clause);
		col.append(suffix);
		if (limit > -1) {
			col.append(sqlFragments[33]);
			col.append(limit);
		}
		return col.toString();
	}

	@Override
    public String buildLongColumnSpec(String name, String source, String clause, String suffix, long offset, long count, String extra, boolean flag) {
		return new StringBuffer("").append(sqlFragments[32]).append(name).append(sqlFragments[24]).append(source).append(clause).append(suffix)
				.append(sqlFragments[33]).append(offset).append(sqlFragments[30]).append(count).toString();
	}

	@Override
    public String addPrefix(String name) {
		return StringDecoder.build(new StringBuilder(), sqlFragments[36], name);
	}

	@Override
    public boolean isAutoIncrement(Repository table, Column column) {
		boolean isAI = false;
		Statement stmt = null;
		try {
			StringBuffer buf = new StringBuffer();
			buf.append(sqlFragments[25]).append(column.getName(true, this));
			buf.append(sqlFragments[24]).append(table.getName(true, this));
			buf.append(sqlFragments[23]);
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
    public boolean hasUniqueKey(String uniqueTblName, int maxLen) {
		uniqueTblName = maxLen > 0 ? StringDecoder.toBuilder(uniqueTblName).append(sqlFragments[33]).append(maxLen).toString() : uniqueTblName;
		return super.hasUniqueKey(uniqueTblName, maxLen);
	}

	@Override
    public long queryLongValue(Repository table, Column keyCol) {
		long res = -1L;
		Statement stmt = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append(sqlFragments[37]).append(keyCol.getName(true, this)).append(sqlFragments[38]);
			sql.append(table.getName(true, this));
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());
			if (stmt.getResultSet().next()) {
				res = stmt.getResultSet().getLong(1);
			} else {
				res = 0L;
			}
		} catch (SQLException e) {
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
				// A failure while closing overrides even a successful result with -1.
				return -1L;
			}
		}
		return res;
	}

	// Decodes an obfuscated string literal
	public static String unscramble(char[] text) {
		// XORs each character in place with a key picked by index modulo 5 (char 26, 'x', 'u',
		// '<', then 'g'), so index 6 uses 'x', before passing the array to StringDecoder.decode.
		int length = text.length;
		for (int i = 0; length > i; i++) {
			char ch = text[i];
			char key;
			switch (i % 5) {
			default:
				key = 'g';
				break;
			case 0:
				key = (char) 26;
				break;
			case 3:
				key = '<';
				break;
			case 1:
				key = 'x';
				break;
			case 2:
				key = 'u';
			}
			ch = (char) (ch ^ key);
			text[i] = ch;
		}
		return StringDecoder.decode(text);
	}

	/**
	 * Only a one-character string is changed, XORed with 'g', which unscramble then XORs with char
	 * 26.
	 */
	public static char[] toCharsXor(String s) {
		char[] buf = s.toCharArray();
		int len = buf.length;
		if (len == 1) {
			int x = buf[0];
			buf[0] = (char) (x ^ 'g');
		}
		return buf;
	}

	/**
	 * Methods read entries up to index 38, so reordering entries changes every statement built.
	 */
	public static final String[] sqlFragments = { unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")),
			unscramble(toCharsXor("")), unscramble(toCharsXor("")) };
}
