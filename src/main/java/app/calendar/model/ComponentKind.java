/*
 * Marker interface tying a component kind to its Component subtype.
 */
package app.calendar.model;

public interface ComponentKind<T extends Component> {}
