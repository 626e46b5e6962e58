package app.runtime;

public enum FocusState
{
	DEFAULT, DEBUG, DEFERRED, FOCUSED, ACTIVE, SECONDARY, ANDROID
}
