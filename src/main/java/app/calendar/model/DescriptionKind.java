/*
 * Tags the description property kind with its WDICalendar.Description value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class DescriptionKind implements PropertyKind<WDICalendar.Description> {}
