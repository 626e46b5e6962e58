/*
 * Base for SQL dialects: it turns Java and WDObjet values into literal text, quotes identifiers,
 * and assembles index and column-definition text, while subclasses supply connection, metadata and
 * execution behaviour through the abstract methods. formatValue is the main path. It picks a
 * conversion by column.type, and for ordinary non-numeric values it hands the text to escapeLike,
 * which escapes quotes and wildcards and may add the subclass's escape clause. Fixed text pieces
 * come from the static fragments table, built at class load by passing each entry through unmask
 * and then decode. Per-instance statement state lives in public fields that resetState and
 * clearNames reset differently, and copy duplicates it shallowly.
 */
package app.db.sql.dialect;

import app.strings.StringDecoder;

import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.db.dialect.MySqlDialect;
import app.debug.DebugAssert;
import app.db.sql.dialect.query.builder.SqlBuilder;

import fr.pcsoft.wdjava.core.WDObjet;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

public abstract class SqlDialect implements ConfigListener, Cloneable {

    /**
     * Current table alias. It starts empty and clearNames sets it to null, so readers must handle
     * both.
     */
    public String tableAlias;
    /**
     * Parameter counter, zeroed by the constructor and by resetState.
     */
    public int paramCount;
    /**
     * Last statement text. resetState sets it back to empty text, but clearNames sets it to null.
     */
    public String lastStatement;
    public String cache;
    /**
     * Table of 65 entries, indexes 0 to 64. Each entry gets its own char array from unmask, which
     * matters because decode rewrites that array in place. formatValue uses index 20 and indexes
     * 55 to 58, buildCondition uses 59 to 63, and copy logs with 64.
     */
    public static final String[] fragments = new String[]{decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")), decode(unmask("")),
            decode(unmask("")), decode(unmask("")),
            decode(unmask(""))};

    protected SqlDialect() {
        this.tableAlias = "";
        this.paramCount = 0;
        this.lastStatement = "";
        this.cache = null;
    }

    /**
     * Shallow copy through Object.clone: the state fields are copied as values, so the copy and
     * this instance can reset or reassign them independently. If cloning fails, the cause is
     * logged with fragments[64] and this same instance is returned, so callers cannot assume they
     * got a separate object.
     */
    public SqlDialect copy() {
        try {
            return (SqlDialect) super.clone();
        } catch (CloneNotSupportedException e) {
            DebugAssert.logWithCause(fragments[64], e);
            return this;
        }
    }

    public String surround(final String name) {
        // The prefix is trimmed first, so a prefix made only of whitespace counts as absent and
        // name comes back unchanged. name must not be null, because its length sizes the buffer.
        final String quote = this.getPrefix().trim();
        if (!StringUtils.isEmpty(quote)) {
            // The same quote goes on both sides: with a prefix of ` and the name id, the result is
            // `id`. The buffer capacity is exact: the name length plus two quote lengths.
            return new StringBuffer(name.length() + quote.length() * 2).append(quote).append(name).append(quote).toString();
        }
        return name;
    }

    /**
     * Clears per-statement state between statements. Unlike clearNames, it leaves tableAlias alone
     * and uses empty text rather than null.
     */
    public void resetState() {
        this.paramCount = 0;
        this.lastStatement = "";
    }

    /**
     * A null value yields fragments[20] whatever the column. Numeric columns are converted
     * according to column.type and returned unquoted. Non-numeric columns are either wrapped as
     * date or time literals, mapped to fragments[20] for type 30, or escaped by escapeLike.
     */
    public String formatValue(final Column column, final Object value, final int mode) {
        if (value == null) {
            return fragments[20];
        }
        String s;
        if (column.isNumeric()) {
            // Infinite doubles cannot be written as plain numbers, so the column's own positive or
            // negative infinity value is used instead. NaN is not infinite and goes on to the type
            // switch.
            if (value instanceof Number && Double.isInfinite(((Number) value).doubleValue())) {
                if (((Number) value).doubleValue() == Double.POSITIVE_INFINITY) {
                    s = column.getPositiveInfinity().toString();
                }
                else {
                    s = column.getNegativeInfinity().toString();
                }
            }
            else {
                switch (column.type) {
                    case 24:
                    case 25:
                    case 27: {
                        if (value instanceof Number) {
                            // This long path truncates a fractional Number: 2.9 becomes "2".
                            s = String.valueOf(((Number) value).longValue());
                            break;
                        }
                        if (value instanceof WDObjet) {
                            s = String.valueOf(((WDObjet) value).getLong());
                            break;
                        }
                        s = String.valueOf(TypeConverter.parseLong(value.toString()));
                        break;
                    }
                    case 17:
                    case 41: {
                        if (value instanceof Number) {
                            s = String.valueOf(((Number) value).doubleValue());
                            break;
                        }
                        if (value instanceof WDObjet) {
                            final WDObjet wdObjet = (WDObjet) value;
                            // For WDObjet input, type 41 reads getBigDecimal and type 17 reads
                            // getCurrency. A plain Number of either type goes through doubleValue,
                            // so an Integer 1 becomes "1.0".
                            s = String.valueOf(column.type == 41 ? wdObjet.getBigDecimal() : wdObjet.getCurrency());
                            break;
                        }
                        s = String.valueOf(TypeConverter.parseDouble(value.toString()));
                        break;
                    }
                    case 6:
                    case 7: {
                        if (value instanceof Number) {
                            // Number input keeps its own toString here, so an Integer 5 stays "5"
                            // rather than "5.0".
                            s = value.toString();
                            break;
                        }
                        if (value instanceof WDObjet) {
                            s = String.valueOf(((WDObjet) value).getDouble());
                            break;
                        }
                        s = String.valueOf(TypeConverter.parseDouble(value.toString()));
                        break;
                    }
                    case 3:
                    case 4:
                    case 5:
                    case 9:
                    case 26:
                    case 36:
                    case 38: {
                        if (value instanceof Number) {
                            // This int path truncates and narrows: 3.9 gives "3", and a Long above
                            // the int range wraps through intValue.
                            s = String.valueOf(((Number) value).intValue());
                            break;
                        }
                        if (value instanceof WDObjet) {
                            s = String.valueOf(((WDObjet) value).getInt());
                            break;
                        }
                        s = String.valueOf(TypeConverter.parseInt(value.toString()));
                        break;
                    }
                    case 37: {
                        boolean booleanValue;
                        // The boolean comes from a Boolean, from a WDObjet's getBoolean, or from
                        // TypeConverter.isTruthy on the text, checked in that order.
                        if (value instanceof Boolean) {
                            booleanValue = (boolean) value;
                        }
                        else if (value instanceof WDObjet) {
                            booleanValue = ((WDObjet) value).getBoolean();
                        }
                        else {
                            booleanValue = TypeConverter.isTruthy(value.toString());
                        }
                        if (booleanValue) {
                            s = "";
                        }
                        else {
                            s = "";
                        }
                        break;
                    }
                    default: {
                        s = value.toString();
                        // Other numeric types keep text that matches the number pattern, e.g.
                        // "1e5" or "+.5"; anything else is reparsed with
                        // TypeConverter.parseDouble.
                        if (!s.matches("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?")) {
                            s = String.valueOf(TypeConverter.parseDouble(s));
                        }
                        break;
                    }
                }
            }
        }
        else {
            // s holds value.toString(), which the date and time branches embed between a fragment
            // prefix and fragments[55].
            s = value.toString();
            switch (column.type) {
                case 11: {
                    if (value instanceof Time) {
                        // These returns skip escapeLike, so date and time text is never escaped. A
                        // value of any other class falls out of the switch and is escaped as
                        // ordinary text.
                        return fragments[58] + s + fragments[55];
                    }
                    if (value instanceof Timestamp) {
                        return fragments[57] + s + fragments[55];
                    }
                    break;
                }
                case 34: {
                    if (value instanceof Timestamp) {
                        return fragments[57] + s + fragments[55];
                    }
                    if (value instanceof Date) {
                        // For type 34, Date and Time values are widened to a Timestamp built from
                        // their millisecond time, so every type-34 literal carries full timestamp
                        // text.
                        return fragments[57] + new Timestamp(((Date) value).getTime()) + fragments[55];
                    }
                    if (value instanceof Time) {
                        return fragments[57] + new Timestamp(((Time) value).getTime()) + fragments[55];
                    }
                    break;
                }
                case 14: {
                    if (value instanceof Date) {
                        return fragments[56] + s + fragments[55];
                    }
                    if (value instanceof Timestamp) {
                        return fragments[57] + s + fragments[55];
                    }
                    break;
                }
                case 30: {
                    // Type 30 always gives fragments[20], the same text as a null value, whatever
                    // value was passed.
                    return fragments[20];
                }
            }
            // Reached by every non-numeric type except 30, and by date and time types whose value
            // class matched none of their tests.
            s = this.escapeLike(s, mode);
        }
        return s;
    }

    public abstract int rank(final Repository table, final Options options);

    public abstract Object getValue();

    public abstract Object convert(final Object value, final int type);

    public abstract Integer keyFor(final int key, final boolean flag);

    public abstract String getDialectName();

    public abstract String quoteName(final String name);

    public abstract String joinNames(final String first, final String second);

    public abstract String[] columnNames(final Repository table);

    public abstract String buildColumnSpec(final String name, final String source, final String clause, final String suffix, final int limit);

    public abstract String buildLongColumnSpec(final String name, final String source, final String clause, final String suffix, final long offset, final long count, final String extra, final boolean flag);

    public abstract boolean isAutoIncrement(final Repository table, final Column column);

    public abstract boolean hasUniqueKey(final String name, final int maxLength);

    public abstract boolean hasKey(final String name, final int index, final Object[] values);

    public abstract boolean isSame(final String first, final String second, final String third, final String fourth, final String fifth);

    public abstract boolean checkFlag(final String name, final boolean flag);

    public abstract boolean executeSql(final String sql, final Object[] params);

    public abstract boolean executeBatch(final String[] statements);

    public abstract long queryLongValue(final Repository table, final Column column);

    public abstract Object[] subArray(final Object[] values, final int start, final int end);

    public abstract void close();

    public abstract boolean isOpen();

    /**
     * escapeLike appends this clause after it has escaped a wildcard, unless the clause is empty.
     */
    public abstract String getEscapeClause();

    /**
     * surround trims this prefix and wraps it around names as the identifier quote.
     */
    public abstract String getPrefix();
    /**
     * Default builder; DefaultSqlDialect returns a DefaultSqlBuilder instead.
     */
    public SqlBuilder createBuilder() {
        return new SqlBuilder(this);
    }

    public abstract int getMaxLength();

    public abstract boolean isStrict();

    public abstract boolean isNumeric();

    /**
     * Sets the naming state to null rather than to empty text, unlike resetState; paramCount and
     * cache are left as they are.
     */
    public void clearNames() {
        this.tableAlias = null;
        this.lastStatement = null;
    }
    /**
     * Modes 2, 64 and 128 turn on LIKE handling, in which % and _ get a backslash prefix; any
     * other mode escapes only quotes and backslashes. Example with mode 2: 50%_off becomes
     * 50\%\_off, followed by a space and getEscapeClause when that clause is not empty.
     */
    public final String escapeLike(final String text, final int mode) {
        boolean likeMode = false;
        if (mode == 2 || mode == 64 || mode == 128) {
            likeMode = true;
        }
        // set once a LIKE wildcard has been escaped, so the escape clause is appended
        boolean escaped = false;
        final StringBuffer sb = new StringBuffer(text.length() + 2);
        sb.append("");
        if (mode == 64 || mode == 128) {
            sb.append("");
        }
        for (int length = text.length(), i = 0; i < length; ++i) {
            final char ch = text.charAt(i);
            switch (ch) {
                case 39: {
                    // A single quote is appended here and again by the shared append after the
                    // switch, so O'Neil becomes O''Neil.
                    sb.append(ch);
                    break;
                }
                case 92: {
                    // Backslashes are doubled the same way only for MySqlDialect instances; other
                    // dialects break out of the switch and write one backslash.
                    if (!(this instanceof MySqlDialect)) {
                        break;
                    }
                    sb.append(ch);
                    break;
                }
                case 95:
                case 37: {
                    if (likeMode) {
                        sb.append('\\').append(ch);
                        escaped = true;
                        // continue skips the shared append below, so the wildcard appears once,
                        // after its backslash.
                        continue;
                    }
                    break;
                }
            }
            sb.append(ch);
        }
        if (mode == 2 || mode == 64) {
            sb.append("");
        }
        sb.append("");
        // The escape clause is added only when at least one wildcard was escaped, so patterns
        // without wildcards and non-LIKE modes never get it.
        if (escaped) {
            final String escapeClause = this.getEscapeClause();
            if (!StringUtils.isEmpty(escapeClause)) {
                sb.append(' ');
                sb.append(escapeClause);
            }
        }
        return sb.toString();
    }
    /**
     * Static, so it uses only the repository and column passed in. Index columns list every key of
     * indexColumns, joined by fragments[61] in that map's iteration order. Non-index columns that
     * are unique or nullable, or have keyType 1 or 2, name just the column itself, quoted. Columns
     * that match neither test skip both branches.
     */
    public static String buildCondition(final Repository repository, final Column column) {
        final StringBuffer sb = new StringBuffer();
        // The quoted table name goes after fragments[59]; the plain name goes into the generated
        // name.
        final String quotedName = repository.getName(true, null);
        final String plainName = repository.getName(false, null);
        if (column.isIndex()) {
            // fragments[63] is chosen for index columns that have keyType 1 or are unique,
            // fragments[60] otherwise. The second branch also picks fragments[63] for nullable
            // columns, so only its keyType 2 case gets fragments[60].
            sb.append((column.keyType == 1 || column.isUnique()) ? fragments[63] : fragments[60]);
            sb.append(plainName);
            sb.append("");
            sb.append(column.getName(false, null));
            sb.append(fragments[62]);
            sb.append(fragments[59]);
            sb.append(quotedName);
            sb.append("");
            int n = 0;
            for (final String s : column.indexColumns.keySet()) {
                if (n > 0) {
                    sb.append(fragments[61]);
                }
                sb.append(s);
                ++n;
            }
        }
        else if (column.isUnique() || column.isNullable() || column.keyType == 1 || column.keyType == 2) {
            sb.append((column.isUnique() || column.isNullable() || column.keyType == 1) ? fragments[63] : fragments[60]);
            sb.append(plainName);
            sb.append("");
            sb.append(column.getName(false, null));
            sb.append(fragments[62]);
            sb.append(fragments[59]);
            sb.append(quotedName);
            sb.append("");
            sb.append(column.getName(true, null));
        }
        sb.append("");
        return sb.toString();
    }
    /**
     * Builds the list of column definitions from getColumns() in its iteration order, skipping
     * index columns, which buildCondition handles. n counts the definitions written, so the
     * separator goes only between them. With no non-index columns, the result is just the leading
     * space.
     */
    public String buildColumnList(final Repository repository) {
        final StringBuffer sb = new StringBuffer(" ");
        int n = 0;
        for (final Column column : repository.getColumns().values()) {
            if (column.isIndex()) {
                continue;
            }
            if (n > 0) {
                sb.append("");
            }
            sb.append(column.getDefinition());
            ++n;
        }
        return sb.toString();
    }
    // XORs each char with a key cycling by position, then passes the result to StringDecoder
    public static String decode(final char[] chars) {
        // The passed array is rewritten in place before StringDecoder sees it, so the same array
        // must not be decoded twice.
        final int length = chars.length;
        for (int i = 0; length > i; ++i) {
            final char c = chars[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 49;
                    break;
                }
                case 1: {
                    key = 101;
                    break;
                }
                case 2: {
                    key = 79;
                    break;
                }
                case 3: {
                    key = 28;
                    break;
                }
                default: {
                    key = 11;
                    break;
                }
            }
            chars[i] = (char)(c ^ key);
        }
        return StringDecoder.decode(chars);
    }
    /**
     * toCharArray returns a new array on each call, so decode can safely change it. Only one-char
     * strings get the extra XOR with 0xb; longer or empty strings pass through unchanged.
     */
    public static char[] unmask(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] = (char)(charArray[0] ^ 0xb);
        }
        return charArray;
    }
}
