package app.annotation;

/**
 * Niveaux d'API Android à partir desquels une branche du code s'exécute.
 */
public enum ApiLevel {
	SDK_BASE_CUPCAKE(3),
	JELLY_BEAN(16),
	DEVICE_OWNER(18),
	LOCK_TASK(21),
	SDK_BASE_LOLLIPOP(21),
	ASYNC_MESSAGES_LEVEL(22),
	MARSHMALLOW(23),
	RUNTIME_PERMISSIONS(23),
	URL_LOADING_REQUEST(24),
	// Branches that rest on hidden names: a resource read (1), Message's unchecked recycle (21),
	// the system font families light/condensed (16), thin (17), medium/black (21)
	RESOURCE_CONFIG(1),
	MESSAGE_RECYCLE_LEVEL(21),
	FONT_LEVEL_BASE(16),
	FONT_LEVEL_STYLED(17),
	FONT_LEVEL_EXTENDED(21);

	public final int apiLevel;

	ApiLevel(int apiLevel) {
		this.apiLevel = apiLevel;
	}
}
