/*
 * Mutable holder for a contact's name and email, both public and possibly null.
 */
package app.calendar.model;

public final class ContactPair {

	public String name;

	public String email;

	public ContactPair() {
		super();
	}
}
