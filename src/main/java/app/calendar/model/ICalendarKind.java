/*
 * Tags the calendar component kind with its WDICalendar.ICalendar type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class ICalendarKind implements ComponentKind<WDICalendar.ICalendar> {}
