/*
 * BaseApplication starts in BACKGROUND and treats STARTING as a launch in progress.
 */
package app.runtime;

public enum AppState
{
	STARTING, FOREGROUND, BACKGROUND
}
