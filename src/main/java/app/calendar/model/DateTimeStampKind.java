/*
 * Tags the timestamp property kind with its WDICalendar.DateTimeStamp value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class DateTimeStampKind implements PropertyKind<WDICalendar.DateTimeStamp> {}
