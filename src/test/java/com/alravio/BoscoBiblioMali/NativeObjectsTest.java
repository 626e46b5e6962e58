/*
 * Checks ObjectFactory and the WD email and PDF objects whose state lives behind a native handle.
 * It creates objects by class name, handle or type, and shows that properties set through one
 * object are read back through another wrapping the same handle. It also fills a member list
 * through WDJNIHelper and checks the empty mail lists of IMAP and POP3 sessions.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

import app.email.ImapEmailList;
import app.email.Pop3EmailList;
import app.email.RecipientField;
import app.pdf.PageFactory;
import app.types.ObjectFactory;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.email.WDEmail;
import fr.pcsoft.wdjava.email.WDEmailAttache;
import fr.pcsoft.wdjava.email.WDEmailSessionIMAP;
import fr.pcsoft.wdjava.email.WDEmailSessionPOP3;
import fr.pcsoft.wdjava.jni.WDJNIHelper;
import fr.pcsoft.wdjava.pdf.WDPDFElementTexteWL;
import fr.pcsoft.wdjava.pdf.WDPDFPageWL;

public class NativeObjectsTest extends AppTestBase {
   @Test public void makesNativeObjectsByTypeOrHandle() {
      // createByHandle builds the named class with the given handle in jniHandle; an unknown class
      // name makes createByName return null.
      WDObjet page = ObjectFactory.createByHandle("fr.pcsoft.wdjava.pdf.WDPDFPageWL", 7L);
      assertEquals(7L, ((WDPDFPageWL) page).jniHandle);
      assertTrue(ObjectFactory.getFactory(WDPDFPageWL.class) instanceof PageFactory);
      assertTrue(ObjectFactory.createInstance(WDEmail.class) instanceof WDEmail);
      assertNull(ObjectFactory.createByName("fr.pcsoft.wdjava.email.WDAucun"));
   }

   @Test public void propertiesLiveInTheNativeObject() {
      WDEmailAttache attachment = new WDEmailAttache();
      attachment.setProp(EWDPropriete.PROP_NOM, "a.txt");
      // A second object built on the same handle reads the name, so the property is stored per
      // handle, not per Java object.
      assertEquals("a.txt", new WDEmailAttache(attachment.jniHandle).getProp(EWDPropriete.PROP_NOM).getString());
      WDPDFElementTexteWL element = new WDPDFElementTexteWL();
      element.setProp(EWDPropriete.PROP_X, new WDEntier4(12));
      assertEquals(12, element.getProp(EWDPropriete.PROP_X).getInt());
      // An attachment does not support PROP_X, so reading it throws WDException.
      assertThrows(WDException.class, () -> attachment.getProp(EWDPropriete.PROP_X));
   }

   @Test public void browsesMemberListsThroughTheNativeLayer() {
      WDEmail mail = new WDEmail(5);
      // The list returned for handle 5 and the recipient property's function id backs the
      // recipient field: filling it makes the field report 2 entries, and razVariable empties it
      // to 0.
      List<Object> recipients = WDJNIHelper.liste(5, mail.getFunctionId(EWDPropriete.PROP_DESTINATAIRE));
      recipients.clear();
      recipients.addAll(List.of("a@x", "b@x"));
      RecipientField dest = (RecipientField) mail.getProp(EWDPropriete.PROP_DESTINATAIRE);
      assertEquals(2, dest.getNbElementTotal());
      dest.razVariable();
      assertEquals(0, dest.getNbElementTotal());
   }

   @Test public void sessionMailListsAreEmptyAndReadOnly() {
      // The IMAP session's mail list is empty, looks up names as null and throws on getNomType;
      // POP3 gives its own list type.
      ImapEmailList imap = (ImapEmailList) new WDEmailSessionIMAP().getProp(EWDPropriete.PROP_EMAIL);
      assertEquals(0, imap.getNbElementTotal());
      assertNull(imap.getElement("x"));
      assertThrows(WDException.class, imap::getNomType);
      assertTrue(new WDEmailSessionPOP3().getProp(EWDPropriete.PROP_EMAIL) instanceof Pop3EmailList);
   }
}
