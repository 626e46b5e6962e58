package fr.pcsoft.wdjava.jni;

// An error reported by the native library
public class WDJNIException extends Exception {
    public WDJNIException(String message) {
        super(message);
    }
}
