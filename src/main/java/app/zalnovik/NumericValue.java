package app.zalnovik;

/**
 * Une valeur numérique (entier sur 4 ou 8 octets...).
 */
public interface NumericValue {
}
