/*
 * Tags the start-date property kind with its WDICalendar.DateStart value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class DateStartKind implements PropertyKind<WDICalendar.DateStart> {}
