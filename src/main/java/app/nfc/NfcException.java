/*
 * Application exception for NFC failures that carries an integer code, which getCode reports.
 */
package app.nfc;

import app.error.AbstractAppException;

public class NfcException extends AbstractAppException {
    /**
     * Stays -1 when the message-only constructor is used, meaning no code was given.
     */
    public int code = -1;

    public NfcException(String message) {
        super(message);
    }

    public NfcException(String message, int code) {
        super(message);
        this.code = code;
    }

    public NfcException(String message, String detail, int code) {
        super(message, detail);
        this.code = code;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
