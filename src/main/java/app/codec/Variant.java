package app.codec;

/**
 * Constantes dont SwitchMap numérote les cas.
 */
public enum Variant {
	THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH
}
