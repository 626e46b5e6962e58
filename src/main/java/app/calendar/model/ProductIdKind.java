package app.calendar.model;

import fr.pcsoft.wdjava.agenda.WDICalendar;

/**
 * Represents the product id property kind.
 */
public final class ProductIdKind implements PropertyKind<WDICalendar.ProductId> {}
