/*
 * Abstract base for calendar components, built with an owning ComponentParent; the constructor
 * creates multimaps keyed by property kind and by component kind.
 */
package app.calendar.model;

import app.codec.MultiValueMap;

/**
 * Represents an ICalendar component (e.g. ICalendar, ...).
 */
public abstract class Component {

    public Component(ComponentParent owner) {
        new MultiValueMap<PropertyKind<?>, PropertyValue<?>>();
        new MultiValueMap<ComponentKind<?>, Component>();
    }
}
