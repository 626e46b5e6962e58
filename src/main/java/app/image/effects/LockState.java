package app.image.effects;

// Whether the screen is locked against input
public final class LockState {
	public static volatile boolean locked = false;

	public static void setLocked(boolean value) {
		locked = value;
	}
}
