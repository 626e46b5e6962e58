/*
 * Tags the categories property kind with its WDICalendar.Categories value type.
 */
package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

public final class CategoriesKind implements PropertyKind<WDICalendar.Categories> {}
