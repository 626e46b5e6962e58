/*
 * Builds IMAP session objects for the HandleFactory interface. create gives a new session and
 * fromHandle wraps a given long handle.
 */
package app.email;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.email.WDEmailSessionIMAP;

public final class ImapSessionFactory
	implements HandleFactory {

	@Override
	public WDObjet create() {
		return new WDEmailSessionIMAP();
	}

	@Override
	public WDObjetBase fromHandle(final long handle) {
		return new WDEmailSessionIMAP(handle);
	}
}
