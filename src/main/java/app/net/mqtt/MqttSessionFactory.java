/*
 * Produces MQTT session objects for a HandleFactory: create() returns a new WDMQTTSession, and
 * fromHandle wraps an existing numeric handle.
 */
package app.net.mqtt;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.mqtt.WDMQTTSession;

public final class MqttSessionFactory implements HandleFactory {
    @Override
    public WDObjet create() {
        return new WDMQTTSession();
    }

    @Override
    public WDObjetBase fromHandle(long handle) {
        return new WDMQTTSession(handle);
    }
}
