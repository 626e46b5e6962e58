/*
 * Names the iCalendar components and property kinds as subclasses of app.calendar.model bases. All
 * but RecurrenceRule add no members, so each behaves exactly as its base and only its class tells
 * it apart.
 */
package fr.pcsoft.wdjava.agenda;

import app.calendar.model.Component;
import app.calendar.model.ComponentParent;
import app.calendar.model.ContactValue;
import app.calendar.model.DateTimeValue;
import app.calendar.model.DefaultedValue;
import app.calendar.model.IntegerValue;
import app.calendar.model.RecurrenceSpec;
import app.calendar.model.TextListValue;
import app.calendar.model.TextValue;

// The iCalendar type's components and property values, as the kinds of app.calendar.model name them
public class WDICalendar {
    /**
     * Components take their owner at construction and pass it on to Component.
     */
    public static class ICalendar extends Component {
        public ICalendar(ComponentParent owner) {
            super(owner);
        }
    }

    public static class Event extends Component {
        public Event(ComponentParent owner) {
            super(owner);
        }
    }

    /**
     * Attendee and Organizer are both contact values and differ only by class.
     */
    public static class Attendee extends ContactValue {
    }

    public static class Organizer extends ContactValue {
    }

    /**
     * The start, end and stamp dates share DateTimeValue.
     */
    public static class DateStart extends DateTimeValue {
    }

    public static class DateEnd extends DateTimeValue {
    }

    public static class DateTimeStamp extends DateTimeValue {
    }

    public static class Priority extends IntegerValue {
    }

    public static class Categories extends TextListValue {
    }

    /**
     * The seven text properties from Comment to Uid are all plain TextValue kinds.
     */
    public static class Comment extends TextValue {
    }

    public static class Description extends TextValue {
    }

    public static class Location extends TextValue {
    }

    public static class ProductId extends TextValue {
    }

    public static class Summary extends TextValue {
    }

    public static class TimezoneId extends TextValue {
    }

    public static class Uid extends TextValue {
    }

    /**
     * Each createDefault call builds a new RecurrenceSpec, so no two rules share a default
     * instance.
     */
    public static class RecurrenceRule extends DefaultedValue<RecurrenceSpec> {
        @Override
        public RecurrenceSpec createDefault() {
            return new RecurrenceSpec();
        }
    }
}
