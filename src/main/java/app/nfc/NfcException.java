package app.nfc;

import app.error.AbstractAppException;

public class NfcException extends AbstractAppException {
    public int code = -1;

    public NfcException(String str) {
        super(str);
    }

    public NfcException(String str, int i) {
        super(str);
        this.code = i;
    }

    public NfcException(String str, String str2, int i) {
        super(str, str2);
        this.code = i;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
