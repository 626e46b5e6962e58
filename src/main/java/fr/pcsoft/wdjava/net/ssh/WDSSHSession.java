package fr.pcsoft.wdjava.net.ssh;

import app.property.WDJniObject;
import app.ssh.SshPropertyIndex;
import app.ssh.SshSessionFactory;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An SSH session, an object of the native library known by its handle
public class WDSSHSession extends WDJniObject {
    public WDSSHSession() {
        this(WDJNIHelper.objet());
    }

    public WDSSHSession(long handle) {
        jniHandle = handle;
    }

    @Override
    protected int[] getTableProprietes() {
        return SshPropertyIndex.propertyIndex;
    }

    static {
        ObjectFactory.register(WDSSHSession.class, new SshSessionFactory());
    }
}
