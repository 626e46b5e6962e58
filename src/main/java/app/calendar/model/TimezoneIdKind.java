/*
 * Tags the time-zone id property kind with its WDICalendar.TimezoneId value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class TimezoneIdKind implements PropertyKind<WDICalendar.TimezoneId> {}
