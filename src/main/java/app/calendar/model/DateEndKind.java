/*
 * Tags the end-date property kind with its WDICalendar.DateEnd value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class DateEndKind implements PropertyKind<WDICalendar.DateEnd> {}
