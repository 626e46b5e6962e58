package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import app.platform.core.model.DataNode;
import app.platform.core.model.node.PersistentNode;
import app.codec.StringUtils;
import app.runtime.AppRuntime;

import app.strings.StringDecoder;

/**
 * Persistence storage backed by SharedPreferences.
 *
 * Values are stored as SharedPreferences entries keyed by the node's
 * persistence name. For each store call three entries are written:
 *   - the node's value under key KEYS[3]
 *   - the node's QUID under key KEYS[1]
 *   - the node's data checksum under key KEYS[0]
 *
 * The stored value is only returned by {@link #load(PersistentNode)}
 * when both the QUID and the checksum still match the values stored alongside
 * it.
 */
public class PreferencesStorage extends AbstractStorage {
   public static final String[] KEYS = new String[4];

   @Override
   public void store(PersistentNode node, String value) {
      String valueKey = KEYS[3];
      String nodeName = node.getNomNoeudPersistance();
      if(nodeName.equals("") || node.getTypeSupportPersistance() != 0) {
         nodeName = this.nodeName((DataNode)node);
         node.setNomNoeudPersistance(nodeName, 0);
      }

      String storedValue = value;
      if(value == null) {
         storedValue = "";
      }

      SharedPreferences preferences = this.prefs();
      if(preferences != null) {
         SharedPreferences.Editor editor = preferences.edit();
         editor.putString(nodeName + "" + valueKey, storedValue);
         editor.putLong(nodeName + "" + KEYS[1], node.getQUID());
         editor.putString(nodeName + "" + KEYS[0], node.getChecksum());
         editor.commit();
      }

   }

   @Override
   public String load(PersistentNode node) {
      String valueKey = KEYS[3];
      String nodeName = this.nodeName((DataNode)node);
      SharedPreferences preferences = this.prefs();
      String data = null;
      if(preferences != null) {
         long quid = preferences.getLong(nodeName + "" + KEYS[1], 0L);
         String storedChecksum = preferences.getString(nodeName + "" + KEYS[0], "");
         if(quid == node.getQUID() && storedChecksum.equals(node.getChecksum())) {
            data = preferences.getString(nodeName + "" + valueKey, null);
         }
      }

      return data;
   }

   public PreferencesStorage() {
   }

   /**
    * Resolves the full persistence name of a node. Windows use their own name,
    * champs the window name followed by the path of their parent champs and
    * their own name, and columns add nothing; the whole name is then
    * normalized and lower-cased.
    */
   public String nodeName(DataNode node) {
      String name = "";
      StringBuffer nameBuffer = new StringBuffer("");
      if(node.isFenetre()) {
         name = node.getName();
         nameBuffer.append(name);
      } else if(node.isColonne()) {
         nameBuffer.append(name);
      } else if(node.isChamp()) {
         nameBuffer.append(node.getFenetreMere().getNomFenetre());
         nameBuffer.append(this.buildPath("", (PersistentNode)node, ""));
         nameBuffer.append("");
         name = node.getName();
         nameBuffer.append(name);
      }

      name = nameBuffer.toString();
      name = StringUtils.normalize(name).toLowerCase();
      node.setNomNoeudPersistance(name, 0);
      return name;
   }

   public static String unscramble(char[] buffer) {
      char[] chars = buffer;
      int length = buffer.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key = i % 5;
         chars[i] = (char)(c ^ (key != 0?(key != 1?(key != 2?(key != 3?116:8):34):106):99));
      }

      return StringDecoder.decode(buffer);
   }

   // Opens the shared preferences named after the APK.
   public final SharedPreferences prefs() {
      AppRuntime runtime = AppRuntime.instance;
      String apkName = runtime.project.getNomAPK();
      return runtime.context.getSharedPreferences(apkName, Context.MODE_MULTI_PROCESS);
   }

   public static char[] toChars(String label) {
      char[] chars = label.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 116);
      }

      return chars;
   }

   static {
      KEYS[0] = unscramble(toChars(""));
      KEYS[1] = unscramble(toChars(""));
      KEYS[2] = unscramble(toChars(""));
      KEYS[3] = unscramble(toChars(""));
   }
}
