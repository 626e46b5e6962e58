/*
 * Tags the unique-id property kind with its WDICalendar.Uid value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class UidKind implements PropertyKind<WDICalendar.Uid> {}
