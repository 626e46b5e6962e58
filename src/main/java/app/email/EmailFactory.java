/*
 * Builds email objects for the HandleFactory interface. create gives a new empty email and
 * fromHandle wraps a given long handle.
 */
package app.email;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.email.WDEmail;

public final class EmailFactory
	implements HandleFactory {

	@Override
	public WDObjet create() {
		return new WDEmail();
	}

	@Override
	public WDObjetBase fromHandle(final long handle) {
		return new WDEmail(handle);
	}
}
