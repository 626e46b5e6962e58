/*
 * Creates SSH session objects for callers using HandleFactory, either new or bound to an existing
 * handle.
 */
package app.ssh;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.ssh.WDSSHSession;

public final class SshSessionFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDSSHSession();
    }

    @Override
    public WDObjetBase fromHandle(long handle) {
        return new WDSSHSession(handle);
    }
}
