package app.lib.core.common.runtime;

/**
 * Plateforme d'exécution : sans interface, ou un appareil Android.
 */
public enum Platform {
	HEADLESS,
	ANDROID
}
