/*
 * Exposes one GregorianCalendar, obtained from TypeConverter once when the interface initializes
 * and shared by every implementing class.
 */
package app.zalnovik;

import app.convert.TypeConverter;

import java.util.GregorianCalendar;

public interface CalendarHolder {
    GregorianCalendar calendar = TypeConverter.getCalendar();
}
