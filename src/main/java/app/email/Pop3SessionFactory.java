/*
 * Builds POP3 session objects for the HandleFactory interface. create gives a new session and
 * fromHandle wraps a given long handle.
 */
package app.email;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.email.WDEmailSessionPOP3;

public final class Pop3SessionFactory
	implements HandleFactory {

	@Override
	public WDObjet create() {
		return new WDEmailSessionPOP3();
	}

	@Override
	public WDObjetBase fromHandle(final long handle) {
		return new WDEmailSessionPOP3(handle);
	}
}
