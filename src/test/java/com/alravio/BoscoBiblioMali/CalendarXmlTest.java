/*
 * Checks the text forms of the calendar model. DateTime prints its fields without zero padding,
 * and a recurrence rule joins its parts with semicolons, with an until date taking the count's
 * place. Property objects start from empty defaults and today's date, and the XML exporter refuses
 * a document that has no root.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import app.calendar.model.ContactPair;
import app.calendar.model.DateTime;
import app.calendar.model.IndexedValue;
import app.calendar.model.RecurrenceSpec;
import app.calendar.model.Unit;
import fr.pcsoft.wdjava.agenda.WDICalendar;
import xml.XmlException;
import xml.faults.XmlNodeExporter;

public class CalendarXmlTest extends AppTestBase {
   @Test
   public void dateTimeText() {
      DateTime d = new DateTime(new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).getTime());
      // Month, minute and second print unpadded, so March shows as 3 and 7 minutes as 7.
      assertEquals("2024-3-5T14:7:9", d.toString());
      // This form keeps only the year, month and day, again unpadded: 2024, 3 and 5.
      assertEquals("202435", d.format(false, true));
   }

   @Test
   public void recurrenceRuleText() {
      RecurrenceSpec r = new WDICalendar.RecurrenceRule().value;
      r.count = 3;
      r.byDay = List.of(1, 2);
      IndexedValue ex = new IndexedValue();
      ex.index = 2;
      ex.unit = Unit.MO;
      r.exceptions = List.of(ex);
      assertEquals("f;3;1;1,2;2MO", r.toString());
      r.until = new DateTime(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
      // With until set, the date takes the count's place in the second field.
      assertEquals("f;2024-3-5T0:0:0;1;1,2;2MO", r.toString());
   }

   @Test
   public void propertyValuesStartWithDefaults() {
      WDICalendar.Attendee a = new WDICalendar.Attendee();
      assertEquals("", a.toString());
      ContactPair p = new ContactPair();
      p.email = "e@x";
      a.setValue(p);
      assertEquals("e@x", a.toString());
      p.email = null;
      p.name = "Ana";
      assertEquals("Ana", a.toString());
      assertEquals("", new WDICalendar.Summary().value);
      assertEquals(Integer.valueOf(0), new WDICalendar.Priority().value);
      Calendar now = Calendar.getInstance();
      DateTime start = new WDICalendar.DateStart().value;
      // Both sides are yyyymmdd numbers, such as 20240305. Calendar months count from 0, hence the
      // +1, while DateTime's month is compared as it is.
      assertEquals(now.get(Calendar.YEAR) * 10000 + (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH),
            start.year * 10000 + start.month * 100 + start.day);
   }

   @Test
   public void xmlExportNeedsRootNodeAndStopsOnHiddenLabels() throws Exception {
      XmlNodeExporter e = new XmlNodeExporter();
      e.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      // A new document has no root element, and toXml(1, null) fails on it with XmlException.
      assertThrows(XmlException.class, () -> e.toXml(1, null));
      // the output-property names are hidden: the first setOutputProperty("", "") throws
      assertThrows(RuntimeException.class, () -> e.toXml(2, "UTF-8"));
   }
}
