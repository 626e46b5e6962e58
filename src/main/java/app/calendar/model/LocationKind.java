/*
 * Tags the location property kind with its WDICalendar.Location value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class LocationKind implements PropertyKind<WDICalendar.Location> {}
