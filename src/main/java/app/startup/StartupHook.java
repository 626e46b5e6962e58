/*
 * Empty interface; implementing it adds no methods to a class.
 */
package app.startup;

public interface StartupHook
{
}
