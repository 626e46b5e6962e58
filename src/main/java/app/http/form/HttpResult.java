/*
 * Declares no members, so implementing it requires no methods.
 */
package app.http.form;

public interface HttpResult {
}
