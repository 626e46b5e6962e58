package app.lib.core.common.util;

import app.lib.core.common.runtime.Platform;

public class PlatformUtils {

	// The runtime runs on an Android device
	public static Platform getPlatform() {
		return Platform.ANDROID;
	}
}
