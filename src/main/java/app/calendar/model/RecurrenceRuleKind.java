/*
 * Tags the recurrence-rule property kind with its WDICalendar.RecurrenceRule value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class RecurrenceRuleKind implements PropertyKind<WDICalendar.RecurrenceRule> {}
