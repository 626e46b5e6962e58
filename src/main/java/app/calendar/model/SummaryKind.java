/*
 * Tags the summary property kind with its WDICalendar.Summary value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class SummaryKind implements PropertyKind<WDICalendar.Summary> {}
