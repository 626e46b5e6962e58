package app.info;

import app.runtime.AppRuntime;

public class CommonInfo {

	// Android SDK level the application targets
	public static String getSdkVersion() {
		return String.valueOf(AppRuntime.instance.context.getApplicationInfo().targetSdkVersion);
	}
}
