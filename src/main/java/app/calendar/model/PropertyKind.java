/*
 * Marker interface tying a property kind to its PropertyValue subtype.
 */
package app.calendar.model;

public interface PropertyKind<T extends PropertyValue<?>> {}
