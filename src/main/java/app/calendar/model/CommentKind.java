/*
 * Tags the comment property kind with its WDICalendar.Comment value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class CommentKind implements PropertyKind<WDICalendar.Comment> {}
