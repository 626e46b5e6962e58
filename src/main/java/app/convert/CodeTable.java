package app.convert;

/**
 * Table de correspondance entre codes (CharsetMapping).
 */
public interface CodeTable {
}
