/*
 * Application exception carrying a numeric code reported through getCode; constructors without a
 * code argument leave it at 0.
 */
package app.io.bom;

import app.error.AbstractAppException;

public class CodedException extends AbstractAppException {
    /**
     * Public and mutable, so callers may change the code after construction.
     */
    public int code;

    public CodedException(int code, String message) {
        super(message);
        this.code = 0;
        this.code = code;
    }

    public CodedException(String message) {
        super(message);
        this.code = 0;
    }

    public CodedException(String message, String additional) {
        super(message, additional);
        this.code = 0;
    }

    @Override
    public final int getCode() {
        return this.code;
    }
}
