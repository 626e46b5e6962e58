package app.collection;

import fr.pcsoft.wdjava.core.EWDPropriete;

/**
 * Lookup table indexed by the ordinal of an EWDPropriete value.
 */
public class PropertyOrdinalMap {

	/**
	 * One entry per EWDPropriete value; entries for handled properties are non-zero.
	 */
	public static final int[] ordinalMap = new int[EWDPropriete.values().length];

	static {
		try {
			ordinalMap[EWDPropriete.PROP_NOM.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {
		}
	}
}
