package fr.pcsoft.wdjava.net.mqtt;

import app.net.mqtt.MqttSessionFactory;
import app.property.WDJniObject;
import app.types.ObjectFactory;

import fr.pcsoft.wdjava.jni.WDJNIHelper;

// An MQTT session, an object of the native library known by its handle
public class WDMQTTSession extends WDJniObject {
    public WDMQTTSession() {
        this(WDJNIHelper.objet());
    }

    public WDMQTTSession(long handle) {
        jniHandle = handle;
    }

    static {
        ObjectFactory.register(WDMQTTSession.class, new MqttSessionFactory());
    }
}
