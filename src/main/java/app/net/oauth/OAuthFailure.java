/*
 * An unchecked exception whose public detail text OAuthTokenTask can return to the activity.
 */
package app.net.oauth;

public final class OAuthFailure extends RuntimeException {

    public String detail;
}
