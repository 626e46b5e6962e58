/*
 * Builds email header objects for the HandleFactory interface. create gives a new empty header and
 * fromHandle wraps a given long handle.
 */
package app.email;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.email.WDEmailEntete;

public final class EmailHeaderFactory
	implements HandleFactory {

	@Override
	public WDObjet create() {
		return new WDEmailEntete();
	}

	@Override
	public WDObjetBase fromHandle(final long handle) {
		return new WDEmailEntete(handle);
	}
}
