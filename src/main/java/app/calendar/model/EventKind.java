/*
 * Tags the event component kind with its WDICalendar.Event type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class EventKind implements ComponentKind<WDICalendar.Event> {}
