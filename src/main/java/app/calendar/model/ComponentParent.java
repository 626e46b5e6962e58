/*
 * Empty final class used as the owner type passed to Component constructors.
 */
package app.calendar.model;

public final class ComponentParent {}
