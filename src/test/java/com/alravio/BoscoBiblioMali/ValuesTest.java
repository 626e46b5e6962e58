/*
 * Exercises the runtime's value types. These are ObjectFactory making values by type code, class
 * name, registry or handle, and VariantMember keyed values with their properties. Also covered are
 * fixed arrays, lists, read-only and native collections, reflection, UUID parsing and 256-bit
 * hashes. The TypeConverter helpers come last, for identifiers, charsets, numbers, calendars,
 * durations and bytes. The nested classes C, H and Liste are the smallest subclasses each API
 * needs. tab builds a WDTableauSimple with the given dimension sizes.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import app.collection.AbstractWDList;
import app.convert.TypeConverter;
import app.property.PropertyReflection;
import app.property.WDJniObject;
import app.property.WDCollectionBase;
import app.property.WDJniCollectionBase;
import app.property.WDJniIndexedElement;
import app.types.ObjectFactory;
import app.zalnovik.BufferFactory;
import app.zalnovik.Hash256;
import app.zalnovik.IndexedTable;
import app.zalnovik.UuidParser;
import app.zalnovik.VariantMember;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.*;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class ValuesTest extends AppTestBase {
   /**
    * The public field x and two no-argument methods let reflection find a field and call methods
    * that return a value or null.
    */
   public static class C extends WDObjet {
      public int x;
      public WDObjet hi() { return new WDEntier4(3); }
      public WDObjet rien() { return null; }
   }

   /**
    * The handle is set directly so that the object returned by createByHandle can be checked
    * through it.
    */
   public static class H extends WDJniObject {
      public H(long h) { jniHandle = h; }
   }

   /**
    * The base class works through getList and createList. Element type 4 and class WDEntier4 make
    * it refuse a WDChaine, as lists shows.
    */
   static class Liste extends AbstractWDList<WDEntier4> {
      List<WDEntier4> l;
      public List<WDEntier4> getList() { return l; }
      public void createList() { l = new ArrayList<>(); }
      public WDEntier4 createElement() { return new WDEntier4(); }
      public int getTypeElement() { return 4; }
      public Class getElementClass() { return WDEntier4.class; }
   }

   /**
    * Each call makes an array of the given dimension sizes; for example tab(2, 3) holds 2 x 3 = 6
    * elements.
    */
   static WDTableauSimple tab(int... dims) { return new WDTableauSimple(0, dims, 0, 4); }

   @Test public void makesValuesByCodeNameAndRegistry() {
      assertTrue(ObjectFactory.createByType(4, 2) instanceof WDEntier4);
      assertTrue(ObjectFactory.createByName(WDReel.class.getName()) instanceof WDReel);
      // A negative type code throws, while code 70 yields null without an error.
      assertThrows(WDException.class, () -> ObjectFactory.createByType(-1, 2));
      assertNull(ObjectFactory.createByType(70, 2));
      // WDBuffer has BufferFactory registered, and createInstance also yields a WDBuffer.
      assertTrue(ObjectFactory.getFactory(WDBuffer.class) instanceof BufferFactory);
      assertTrue(ObjectFactory.createInstance(WDBuffer.class) instanceof WDBuffer);
      assertEquals(9, ((H) ObjectFactory.createByHandle(H.class.getName(), 9)).jniHandle);
      assertTrue(ObjectFactory.createChaine("x") instanceof WDChaineU);
   }

   @Test public void keyedValueKeepsInternalsAndGuardsProps() {
      VariantMember m = new VariantMember("k", null);
      WDEntier4 interne = ObjectFactory.createEntier4(5);
      // A value made by ObjectFactory is kept as is. A WDEntier4 built by hand is copied, so the
      // member then holds an equal but distinct object.
      m.setValeur(interne);
      assertSame(interne, m.value);
      WDEntier4 v = new WDEntier4(5);
      m.setValeur(v);
      assertNotSame(v, m.value);
      assertEquals(5, m.value.getInt());
      m.getProp(EWDPropriete.PROP_VALEUR); // ..Valeur wraps the value in a variant
      assertEquals(4, m.getProp(EWDPropriete.PROP_TYPE).getInt());
      // PROP_EXISTE can only be read, so setting it throws.
      assertThrows(WDException.class, () -> m.setProp(EWDPropriete.PROP_EXISTE, v));
      // A clone copies the held value, so the inner values of the two members differ.
      assertNotSame(m.value.getValeur(), ((VariantMember) m.getClone()).value.getValeur());
      VariantMember t = new VariantMember("t", tab(2));
      t.getProp(EWDPropriete.PROP_VALEUR);
      // After PROP_VALEUR has been read, PROP_OCCURRENCE reports the array's 2 elements.
      assertEquals(2, t.getProp(EWDPropriete.PROP_OCCURRENCE).getInt());
   }

   @Test public void variantMembersByName() {
      VariantMember a = new VariantMember("a", new WDEntier4(5));
      assertEquals("a", a.getProp(EWDPropriete.PROP_NOM).getString());
      a.setProp(EWDPropriete.PROP_NOM, new WDChaine("b"));
      assertEquals("b", a.key);
      VariantMember m = new VariantMember("m", null);
      // With true, getElement creates member x if it is missing; with false it only looks it up.
      VariantMember x = (VariantMember) m.getElement("x", true);
      assertEquals("x", x.key);
      m.getProp(EWDPropriete.PROP_VALEUR);
      assertSame(x, m.getProp(EWDPropriete.PROP_MEMBRE).getElement("x", false));
      x.setProp(EWDPropriete.PROP_NOM, "X"); // a name compares case aside
      assertSame(x, m.getElement("X", false));
      m.getElement("y", true);
      // Once y exists, renaming x to y would make two members with one name, so it throws.
      // PROP_MEMBRE cannot be assigned either.
      assertThrows(WDException.class, () -> x.setProp(EWDPropriete.PROP_NOM, "y"));
      assertThrows(WDException.class, () -> m.setProp(EWDPropriete.PROP_MEMBRE, x));
      assertTrue(new WDVariant().getElement("z", true) instanceof VariantMember);
      VariantMember n = new VariantMember("n", null);
      // Indexing a member that has no value turns that value into an IndexedTable grown to hold
      // index 1.
      n.get(1);
      assertEquals(1, ((IndexedTable) n.value.getValeur()).getNbElementTotal());
   }

   @Test public void arrays() {
      IndexedTable t = new IndexedTable(0);
      // Reading index 1 grows the empty table to one element, but jumping from size 1 to index 3
      // throws.
      t.get(1);
      assertEquals(1, t.getNbElementTotal());
      assertThrows(WDException.class, () -> t.get(3));
      WDTableauSimple a = tab(2), b = tab(1);
      // A clone copies the elements, yet assignValue with false makes b share a's element storage.
      assertNotSame(a.get(1), ((WDTableauSimple) a.getClone()).get(1));
      b.assignValue(a, false);
      assertSame(a.elements, b.elements);
      // Assigning a series of three into a two-element array with true grows the array, so index 3
      // reads 9. A nested series throws.
      a.assignValue(new WDSerie(new WDEntier4(7), new WDEntier4(8), new WDEntier4(9)), true);
      assertEquals(9, a.get(3).getInt());
      assertThrows(WDException.class, () -> a.assignValue(new WDSerie(new WDSerie(new WDEntier4(1))), true));
      WDTableauSimple d = tab(2, 3);
      // Element (2,1) of a 2 x 3 array is read back at offset 4, which is (2-1) x 3 + 1 when
      // offsets count from 1.
      d.get(2).get(1).setValeur(5);
      assertEquals(6, d.getNbElementTotal());
      assertEquals(5, d.getElementByOffset(4).getInt());
      // razVariable sets every element back to zero but keeps the size at 6.
      d.razVariable();
      assertEquals(0, d.getElementByOffset(4).getInt());
      // Resetting after release must still not throw.
      d.release();
      d.razVariable();
   }

   @Test public void lists() {
      Liste l = new Liste();
      // Reading index 1 adds one default element.
      l.get(1);
      assertEquals(1, l.getNbElementTotal());
      WDEntier4 sept = new WDEntier4(7);
      // insertAt copies the value in, so the list holds a new 7 rather than sept itself. The
      // list's integer element type makes insertLast reject a string.
      l.insertAt(sept, new WDEntier4(1), 0);
      assertNotSame(sept, l.l.get(0));
      assertEquals(7, l.l.get(0).getInt());
      assertThrows(WDException.class, () -> l.insertLast(new WDChaine("x"), 0));
   }

   @Test public void readOnlyCollection() {
      // This anonymous subclass has no elements, reports type 109 and refuses setValeur.
      WDCollectionBase c = new WDCollectionBase(null) {
         public int getTypeElement() { return 111; }
         public Class getElementClass() { return WDObjet.class; }
      };
      assertEquals(0, c.getNbElementTotal());
      assertEquals(109, c.getTypeVar());
      assertThrows(WDException.class, () -> c.setValeur(new WDEntier4(1)));
   }

   /**
    * Wraps a handle in an indexed native string collection with function id 7. nativeCollection
    * uses handle 501 and also -501.
    */
   static WDJniCollectionBase native_(long handle) {
      WDJniObject o = new WDJniObject() {};
      o.jniHandle = handle;
      return new WDJniCollectionBase(o) {
         public int getFunctionId() { return 7; }
         public boolean isIndexed() { return true; }
         public int getTypeElement() { return 16; }
         public Class getElementClass() { return WDChaine.class; }
      };
   }

   @Test public void nativeCollection() {
      // The list for handle 501 and function 7 is filled with three strings, and the collection
      // over that handle then counts 3.
      List<Object> items = WDJNIHelper.liste(501, 7);
      items.clear();
      items.addAll(Arrays.asList("a", "b", "c"));
      WDJniCollectionBase c = native_(501);
      assertEquals(3, c.getNbElementTotal());
      // getElementByIndice(0) yields an element whose indice is 1.
      assertEquals(1, ((WDJniIndexedElement) c.getElementByIndice(0)).indice);
      c.razVariable();
      assertEquals(0, c.getNbElementTotal());
      // A negative handle throws on first use.
      assertThrows(WDException.class, () -> native_(-501).getNbElementTotal());
   }

   @Test public void reflection() throws Exception {
      C o = new C();
      assertEquals(3, PropertyReflection.invokeMethod(o, "hi", null).getInt());
      // A null return becomes WDVoid, and an unknown method name throws WDException.
      assertTrue(PropertyReflection.invokeMethod(o, "rien", null) instanceof WDVoid);
      assertThrows(WDException.class, () -> PropertyReflection.invokeMethod(o, "non", null));
      assertEquals(C.class.getField("x"), PropertyReflection.findField(C.class, "x", 1));
   }

   @Test public void uuidAndHash() {
      // A standard hyphenated UUID string is rejected.
      assertThrows(WDException.class, () -> UuidParser.parseUuid(UUID.randomUUID().toString()));
      char[] hex = new char[64];
      Arrays.fill(hex, 'a');
      // The digits alternate a and b, so each pair gives byte 0xAB, 32 bytes in all.
      for (int i = 1; i < 64; i += 2) hex[i] = 'b';
      Hash256 h = Hash256.fromHex(new String(hex));
      byte[] ab = new byte[32];
      Arrays.fill(ab, (byte) 0xAB);
      assertArrayEquals(ab, h.bytes);
      assertEquals(new Hash256(ab), h);
      // Changing the last digit to c makes the last byte 0xAC, so h compares as smaller.
      hex[63] = 'c';
      assertTrue(h.compareTo(Hash256.fromHex(new String(hex))) < 0);
      // Two hex digits give too few bytes, so fromHex throws.
      assertThrows(IllegalArgumentException.class, () -> Hash256.fromHex("ab"));
   }

   @Test public void conversions() throws Exception {
      // A name that starts with a digit and holds spaces gets the prefix p and an underscore and
      // loses the spaces. An already valid name, pX, is returned unchanged.
      String id = TypeConverter.toJavaIdentifier("9 a b", "p");
      assertTrue(id.startsWith("p_"));
      assertFalse(id.contains(" "));
      assertEquals("pX", TypeConverter.toJavaIdentifier("pX", "p"));
      byte[] e = TypeConverter.encodeWithCharset("é", "UTF-8");
      assertArrayEquals(new byte[]{(byte) 0xC3, (byte) 0xA9}, e);
      assertEquals("é", TypeConverter.decodeWithCharset(e, "UTF-8"));
      // An unknown charset name falls back to the encoding that plain getBytes uses.
      assertArrayEquals("é".getBytes(), TypeConverter.encodeWithCharset("é", "no-such"));
      // parseInt reads the leading number and stops at the letters, so " -12abc" gives -12.
      assertEquals(-12, TypeConverter.parseInt(" -12abc"));
      assertEquals(150.0, TypeConverter.parseDouble("1.5e2"), 0);
      assertEquals(7, TypeConverter.parseLong("+7"));
      assertTrue(TypeConverter.isTruthy("3"));
      // getCalendar returns the same object on one thread but a different one on a second thread,
      // so each thread has its own.
      assertSame(TypeConverter.getCalendar(), TypeConverter.getCalendar());
      AtomicReference<Object> autre = new AtomicReference<>();
      Thread t = new Thread(() -> autre.set(TypeConverter.getCalendar()));
      t.start();
      t.join();
      assertNotSame(TypeConverter.getCalendar(), autre.get());
      // 01:02 in HH:MM is 1 h 2 min: 3600000 + 120000 = 3720000 ms.
      assertEquals(3720000L, TypeConverter.parseDuration("01:02", "HH:MM").getMillisecondes(null));
      // The bytes 1,0,0,0 read as 1, so the low byte comes first, and intToBytes with true writes
      // that same order.
      assertEquals(1, TypeConverter.readInteger(new byte[]{1, 0, 0, 0}, 0, 4));
      assertArrayEquals(new byte[]{1, 0, 0, 0}, TypeConverter.intToBytes(1, true));
      assertEquals(0, TypeConverter.minusOneIfPositive(1));
      assertEquals(-1, TypeConverter.plusOneIfNonNegative(-1));
      // Reading 3 bytes from a one-byte array throws.
      assertThrows(WDException.class, () -> TypeConverter.readInteger(new byte[]{1}, 0, 3));
   }
}
