/*
 * HttpSettings enables native HTTP only when DeviceUtil reports FOCUSED.
 */
package app.runtime;

public enum RunMode
{
	DEFAULT, DEBUG, DEFERRED, FOCUSED, ACTIVE, SECONDARY, ANDROID
}
