/*
 * A checked exception that is created from an ErrorOrigin value.
 */
package app.richtext;

public final class ResourceException extends Exception {
    public ResourceException(ErrorOrigin cause) {
    }
}
