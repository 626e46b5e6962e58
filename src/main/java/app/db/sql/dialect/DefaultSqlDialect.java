/*
 * Concrete SqlDialect whose connection, metadata and execution overrides return fixed values
 * (null, false, 0, an empty prefix, or the input unchanged), so real work happens only in value
 * formatting, name surrounding and builder creation. formatValue replaces the base version with a
 * lighter one: a null becomes nullLiteral, numeric text is normalised, and every other value goes
 * through the inherited escapeLike. surround adds square brackets on top of the base quoting when
 * the name holds a space. The static initializer fills nullLiteral once, before any instance can
 * use it.
 */
package app.db.sql.dialect;

import app.strings.StringDecoder;

import app.convert.TypeConverter;

import app.db.sql.dialect.query.builder.SqlBuilder;
import app.db.sql.dialect.query.builder.DefaultSqlBuilder;

public class DefaultSqlDialect extends SqlDialect {

    /**
     * Text that formatValue writes for a null value; it is assigned in the static block at the end
     * of the class, so it is final but not a compile-time constant.
     */
    public static final String nullLiteral;
    @Override
    public int rank(Repository table, Options options) {
        return 0;
    }

    @Override
    public final Object convert(Object value, int type) {
        return value;
    }

    @Override
    public Integer keyFor(int key, boolean flag) {
        return null;
    }

    @Override
    public String getDialectName() {
        return null;
    }

    @Override
    public String formatValue(Column column, Object value, int mode) {
        if(value == null) {
            return nullLiteral;
        }
        String text = value.toString();
        // Text already matching the number pattern is kept verbatim: an optional sign, digits with
        // an optional fraction or a leading-dot fraction, and an optional exponent, e.g. "-3.5",
        // ".5" or "1e10". Anything else, e.g. "1,5", is replaced by the string form of
        // TypeConverter.parseDouble. Empty text is left out of this test, so it is never parsed.
        if(column.isNumeric() && !text.equals("") && !text.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?")) {
            text = String.valueOf(TypeConverter.parseDouble(text));
        }
        // Numeric columns return the text with no quoting or escaping, and empty text stays empty.
        // Non-numeric columns go through escapeLike with the same mode, so any LIKE wildcards are
        // handled there.
        return column.isNumeric()?(text.equals("")?"":text):this.escapeLike(text, mode);
    }

    @Override
    public String quoteName(String name) {
        return null;
    }
    @Override
    public String joinNames(String first, String second) {
        return null;
    }

    @Override
    public String buildColumnSpec(String name, String source, String clause, String suffix, int limit) {
        return null;
    }

    @Override
    public String buildLongColumnSpec(String name, String source, String clause, String suffix, long offset, long count, String extra, boolean flag) {
        return null;
    }
    @Override
    public boolean isAutoIncrement(Repository repository, Column column) {
        return false;
    }

    @Override
    public boolean hasUniqueKey(String name, int maxLength) {
        return false;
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
    public boolean executeSql(String sql, Object[] params) {
        return false;
    }
    @Override
    public boolean executeBatch(String[] statements) {
        return false;
    }

    @Override
    public Object[] subArray(Object[] values, int start, int end) {
        return null;
    }
    @Override
    public String[] columnNames(Repository repository) {
        return null;
    }

    @Override
    public long queryLongValue(Repository repository, Column column) {
        return 0L;
    }
    @Override
    public String surround(String name) {
        String surrounded = super.surround(name);
        // Char 32 is a space: a surrounded result such as order total comes back as [order total],
        // while one without spaces is returned as the base class built it.
        return surrounded.indexOf(32) >= 0?'['+surrounded+']':surrounded;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public void close() {
    }
    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public String getEscapeClause() {
        return null;
    }

    @Override
    public SqlBuilder createBuilder() {
        // Overrides the base SqlBuilder with DefaultSqlBuilder and passes this dialect, so the
        // builder works through these overrides.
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
    public String getPrefix() {
        return "";
    }

    static {
        char[] chars;
        // Builds the char array handed to StringDecoder; a one-char array gets an extra XOR with
        // 80 before the loop.
        if((chars = "".toCharArray()).length == 1) {
            chars[0] ^= 80;
        }

        // Each char is XORed with a key chosen by its position modulo 5, so the five keys repeat
        // every five chars.
        for(int i = 0; chars.length > i; ++i) {
            char c = chars[i];
            byte key;
            switch(i % 5) {
                case 0:
                    key = 52;
                    break;
                case 1:
                    key = 29;
                    break;
                case 2:
                    key = 127;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 80;
            }

            chars[i] = (char)(c ^ key);
        }

        // This runs at class initialisation, so nullLiteral is set before formatValue can be
        // reached through any instance.
        nullLiteral = StringDecoder.decode(chars);
    }

}
