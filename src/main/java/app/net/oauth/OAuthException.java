/*
 * An AbstractAppException subtype carrying only a message, so callers can catch it separately.
 */
package app.net.oauth;

import app.error.AbstractAppException;

public final class OAuthException extends AbstractAppException {

    public OAuthException(String message) {
        super(message);
    }
}
