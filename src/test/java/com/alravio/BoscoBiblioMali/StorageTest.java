/*
 * Checks where the runtime keeps values and how it describes database columns. This covers window
 * values in shared preferences, section/key files and XML held in a value. It also covers SQL text
 * from several dialects, JDBC errors, description XML parsing, cache entries and index keys. Each
 * test that touches the menu window first calls StartTest.openMenu so that
 * GWDPBN_BOSCO.instance.mWD_FEN_Menu is built. The helpers table and column give a repository
 * named t built from bare typed columns.
 */
package com.alravio.BoscoBiblioMali;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.LinkedList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.codec.StringUtils;
import app.db.dialect.GenericDialect;
import app.db.dialect.MySqlDialect;
import app.db.sql.dialect.Column;
import app.db.sql.dialect.DefaultSqlDialect;
import app.db.sql.dialect.Repository;
import app.db.sql.dialect.SqlDialect;
import app.platform.core.values.NodeValueStore;
import app.runtime.AppRuntime;
import app.storage.AbstractStorage;
import app.storage.PreferencesStorage;
import app.storage.StorageRegistry;
import app.storage.XmlStorage;
import app.sync.xml.SyncXmlHandler;
import app.types.ObjectFactory;
import com.alravio.BoscoBiblioMali.wdgen.GWDFFEN_Menu;
import com.alravio.BoscoBiblioMali.wdgen.GWDPBN_BOSCO;
import app.cache.CacheEntry;
import app.cache.CacheSlot;
import app.runtime.ProductKeys;
import app.keys.CompoundIndexKey;
import app.keys.IndexKey;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

public class StorageTest extends AppTestBase {
   /**
    * Columns are added in the order given, and createTableStatements keeps that order, as the
    * indexOf check in createTableStatements shows.
    */
   private static Repository table(Column... columns) {
      Repository repository = new Repository("t");
      for (Column column : columns) {
         repository.addColumn(column);
      }
      return repository;
   }

   /**
    * Only the name and the type code are set. Size, default value and key type keep whatever
    * Column starts with unless a test sets them.
    */
   private static Column column(String name, int type) {
      Column column = new Column(name);
      column.type = type;
      return column;
   }

   @Test
   public void windowValueKeptInPreferences() {
      StartTest.openMenu();
      GWDFFEN_Menu window = GWDPBN_BOSCO.instance.mWD_FEN_Menu;
      // The expected node name is the normalised window name in lower case. For a field, nodeName
      // joins window and field names the same way, as in "FEN_MenuHTM_GBN".
      String name = StringUtils.normalize("FEN_Menu").toLowerCase();
      assertTrue(StorageRegistry.storage instanceof PreferencesStorage);
      // Nothing has been stored under this name yet, so load returns null.
      assertNull(StorageRegistry.storage.load(window));
      assertEquals(name, window.getNomNoeudPersistance());
      // a name cached by another storage type is made again
      window.setNomNoeudPersistance("x", 3);
      // Storing, even a null value, rebuilds the cached name and sets support type 0.
      StorageRegistry.storage.store(window, null);
      assertEquals(name, window.getNomNoeudPersistance());
      assertEquals(0, window.getTypeSupportPersistance());
      // The preferences file is named after the app, and the entry's key is the node name.
      SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Bosco_Biblio_Mali", Context.MODE_PRIVATE);
      assertTrue(prefs.contains(name));
      assertEquals(StringUtils.normalize("FEN_MenuHTM_GBN").toLowerCase(), new PreferencesStorage().nodeName(window.mWD_HTM_GBN));
   }

   @Test
   public void valueKeptInSectionKeyFile() {
      StartTest.openMenu();
      // Writing the same section and key twice keeps the last value, w. A second key in the same
      // section, k2, sits beside it.
      NodeValueStore.set("s", new WDChaine("k"), new WDChaine("v"), "kept.txt");
      NodeValueStore.set("s", new WDChaine("k"), new WDChaine("w"), "kept.txt");
      NodeValueStore.set("s", new WDChaine("k2"), new WDChaine("x"), "kept.txt");
      assertEquals("w", NodeValueStore.get("s", "k", null, "kept.txt"));
      assertEquals("x", NodeValueStore.get("s", "k2", null, "kept.txt"));
      // An unknown section returns the default passed in, d.
      assertEquals("d", NodeValueStore.get("r", "k", "d", "kept.txt"));
      // With code 2 and a file that was never written, load finds nothing.
      assertNull(AbstractStorage.create(2, "fresh.txt").load(GWDPBN_BOSCO.instance.mWD_FEN_Menu));
      // no value is kept as an empty one
      AbstractStorage.create(2, "fresh.txt").store(GWDPBN_BOSCO.instance.mWD_FEN_Menu, null);
   }

   @Test
   public void xmlInValueStartsEmpty() {
      StartTest.openMenu();
      AppRuntime.instance.charset = "UTF-8";
      // Text that is not XML still leaves an empty document rather than null, so load returns null
      // instead of failing.
      XmlStorage storage = new XmlStorage(new WDChaine("not xml"), 1);
      assertNotNull(storage.document);
      assertNull(storage.load(GWDPBN_BOSCO.instance.mWD_FEN_Menu));
      assertEquals("", new XmlStorage("x", 1).valueHolder.getString());
      // a window's tags and those of the column it holds are apart
      org.w3c.dom.Element window = storage.document.createElement("w");
      storage.document.appendChild(window);
      // With true, findOrCreateChild adds c under w. Each setText then writes a v child under its
      // own element, so the two reads give 1 and 2.
      org.w3c.dom.Element column = storage.findOrCreateChild(window, "c", true);
      storage.setText(column, "v", "1");
      storage.setText(window, "v", "2");
      assertEquals("1", storage.getText(column, "v"));
      assertEquals("2", storage.getText(window, "v"));
   }

   @Test
   public void valueFormattedForSql() {
      Column text = column("c", 2);
      // The default dialect doubles the quote and puts a backslash before the underscore, so a'b_c
      // becomes a''b\_c. A null value gives an empty string.
      assertEquals("a''b\\_c", new DefaultSqlDialect().formatValue(text, "a'b_c", 2));
      assertEquals("", new DefaultSqlDialect().formatValue(text, null, 0));
      // the backslash is doubled for MySQL only
      assertEquals("a\\\\b", new MySqlDialect().formatValue(text, "a\\b", 0));
      assertEquals("a\\b", new GenericDialect().formatValue(text, "a\\b", 0));
      // An infinite double in a type-24 column is capped at Long.MAX_VALUE. A string in a type-4
      // column comes out as its digits, 12.
      assertEquals(String.valueOf(Long.MAX_VALUE), new MySqlDialect().formatValue(column("n", 24), Double.POSITIVE_INFINITY, 0));
      assertEquals("12", new MySqlDialect().formatValue(column("i", 4), new WDChaine("12"), 0));
   }

   @Test
   public void createTableStatements() {
      Column a = column("a", 2);
      // The MySQL statement leaves out the text column's default zz but includes the type-4
      // column's default 57.
      a.size = 300;
      a.defaultValue = "zz";
      Column b = column("b", 4);
      b.defaultValue = 57;
      Repository repository = table(a, b);
      // With no key column there is one statement, which starts with the table name t.
      String[] statements = new MySqlDialect().createTableStatements(repository);
      assertEquals(1, statements.length);
      assertTrue(statements[0].startsWith("t"));
      assertTrue(statements[0].indexOf("a") < statements[0].indexOf("b"));
      assertFalse(statements[0].contains("zz"));
      assertTrue(statements[0].contains("57"));
      // With no key column the condition text is empty.
      assertEquals("", SqlDialect.buildCondition(repository, a));
      // Key type 2 on b makes both the generic and the core dialect return a second statement, two
      // in all.
      b.keyType = 2;
      assertEquals(2, new GenericDialect().createTableStatements(repository).length);
      assertEquals(2, new app.core.lib.db.sql.dialect.SqlDialect().createTableStatements(repository).length);
   }

   @Test
   public void jdbcErrorsKeptAndMapped() {
      app.core.lib.db.sql.dialect.SqlDialect core = new app.core.lib.db.sql.dialect.SqlDialect();
      // The in-memory H2 database s7 lives only while a connection to it is open.
      assertTrue(core.openConnection("jdbc:h2:mem:s7", "sa", "", "", ""));
      assertTrue(core.executeSql("CREATE TABLE t(a INT)", null));
      // The value 7 is bound to the ? parameter.
      assertTrue(core.executeSql("INSERT INTO t VALUES(?)", new Object[] {7}));
      // the SQL keywords are hidden: the query fails, and the error is kept
      assertEquals(-1L, core.queryLongValue(table(column("a", 4)), column("a", 4)));
      assertNotEquals(0, core.errorCode);
      core.close();
      assertFalse(core.isOpen());
      MySqlDialect mysql = new MySqlDialect();
      // With the raw code set to 1062 by hand, getLastErrorCode reports the mapped code 1.
      mysql.errorCode = 1062;
      assertEquals(1, mysql.getLastErrorCode());
   }

   @Test
   public void descriptionXmlReadsNothingKnown() throws Exception {
      WDHF_Contexte context = new WDHF_Contexte();
      // The handler sees only elements a and b, so the context's description and connection lists
      // stay empty.
      SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream("<a v='1'><b>x</b></a>".getBytes()), new SyncXmlHandler(context));
      assertTrue(context.descriptions.isEmpty());
      assertTrue(context.connexions.isEmpty());
   }

   @Test
   public void connectionCreatedByType() {
      // The connection object is built from its class name alone.
      assertTrue(ObjectFactory.createByName(WDHF_Connexion.class.getName()) instanceof WDHF_Connexion);
   }

   @Test
   public void cacheEntryReleasesSlots() {
      // clear must empty the weak reference and run each releasable once. It must also drop both
      // the name and the slot list.
      CacheEntry entry = new CacheEntry("n");
      CacheSlot slot = new CacheSlot();
      WeakReference<fr.pcsoft.wdjava.core.WDObjet> ref = new WeakReference<>(new WDChaine("v"));
      slot.ref = ref;
      // A one-element array lets the lambda count calls.
      int[] released = {0};
      slot.releasables = new LinkedList<>();
      slot.releasables.add(() -> released[0]++);
      entry.slots = new LinkedList<>();
      entry.slots.add(slot);
      entry.clear();
      assertNull(ref.get());
      assertEquals(1, released[0]);
      assertNull(entry.getName());
      assertNull(entry.slots);
   }

   @Test
   public void indexKeyNames() {
      IndexKey key = new IndexKey();
      key.tableName = "t";
      key.columnName = "c";
      // The name joins table and column with no separator: t plus c gives tc.
      assertEquals("tc", key.getName());
      key.clear();
      assertNull(key.tableName);
      assertNull(key.columnName);
      // no column found by that name: the key stays empty
      assertNull(new IndexKey("x").tableName);
      assertNull(new CompoundIndexKey("ab", "xy").catalog);
      // An empty compound key still builds a name. Its null parts print as null, with a tab
      // between the first two and the last three.
      assertEquals("nullnull\tnullnullnull", new CompoundIndexKey().getName());
   }

   @Test
   public void productVersionText() {
      assertEquals("...", ProductKeys.getVersion());
   }
}
