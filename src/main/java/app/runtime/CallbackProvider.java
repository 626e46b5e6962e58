/*
 * Contract for objects that hand out a WDCallback for an integer id.
 */
package app.runtime;

import app.convert.CallbackBase;

import fr.pcsoft.wdjava.core.WDCallback;

public interface CallbackProvider extends CallbackBase {
	public WDCallback getCallback(int id);
}
