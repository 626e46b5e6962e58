/*
 * Tags the priority property kind with its WDICalendar.Priority value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class PriorityKind implements PropertyKind<WDICalendar.Priority> {}
