package app.zalnovik;

import java.security.SecureRandom;

/**
 * Source d'aléa partagée pour les identifiants.
 */
public final class RandomSource {
	public static final SecureRandom secureRandom = new SecureRandom();
}
