/*
 * Builds attachment objects for the HandleFactory interface. create gives a new empty one and
 * fromHandle wraps a given long handle.
 */
package app.email;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.email.WDEmailAttache;

public final class AttachmentFactory
	implements HandleFactory {

	@Override
	public WDObjet create() {
		return new WDEmailAttache();
	}

	@Override
	public WDObjetBase fromHandle(final long handle) {
		return new WDEmailAttache(handle);
	}
}
