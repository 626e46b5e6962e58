/*
 * Persists node values in a file through NodeValueStore, keeping three entries per node name: the
 * value, the QUID and the checksum. store() resolves or reuses the node name cached under support
 * type 3, escapes line breaks and writes the three entries. load() recomputes the name and returns
 * the value only when the stored QUID text and checksum both equal the node's current ones;
 * otherwise it returns null. The entry keys come from LABELS, which is filled once when the class
 * is initialized.
 */
package app.storage;

import app.io.bom.FileUtils;
import app.platform.core.model.DataNode;
import app.platform.core.model.node.ComponentNode;
import app.platform.core.model.node.PersistentNode;
import app.codec.StringUtils;
import app.platform.core.values.NodeValueStore;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.types.WDChaine;

/**
 * File-backed persistence storage writing each node's value, QUID and
 * checksum as entries stored under the node name in a text file.
 */
public class TextStorage extends AbstractStorage {
   // Path of the file backing the storage.
   public String filePath = "";
   public static final String[] LABELS = new String[20];

   @Override
   public void store(PersistentNode node, String value) {
      String valueKey = LABELS[13];
      String nodeName = node.getNomNoeudPersistance();
      // The cached name is reused only when this backend set it (support type 3); a missing name,
      // or one cached by another backend, is rebuilt.
      if(nodeName.equals("") || node.getTypeSupportPersistance() != 3) {
         nodeName = this.nodeName((DataNode)node);
         node.setNomNoeudPersistance(nodeName, 3);
      }

      // Escapes newlines so that the value survives the single-line text format.
      String escaped = (value == null ? "" : value).replaceAll("\n", LABELS[12]).replaceAll("\r", LABELS[10]);
      NodeValueStore.set(nodeName, new WDChaine(valueKey), new WDChaine(escaped), this.filePath);
      // The QUID is turned into text because every entry is stored as a string; load() builds its
      // comparison string the same way.
      StringBuilder sb = StringDecoder.toBuilder("");
      sb.append(node.getQUID());
      NodeValueStore.set(nodeName, new WDChaine(LABELS[11]), new WDChaine(sb.toString()), this.filePath);
      NodeValueStore.set(nodeName, new WDChaine(LABELS[8]), new WDChaine(node.getChecksum()), this.filePath);
   }

   @Override
   public String load(PersistentNode node) {
      String valueKey = LABELS[13];
      String nodeName = this.nodeName((DataNode)node);
      String quid = NodeValueStore.get(nodeName, LABELS[11], "", this.filePath);
      String storedChecksum = NodeValueStore.get(nodeName, LABELS[8], "", this.filePath);
      StringBuilder tmp = StringDecoder.toBuilder("");
      tmp.append(node.getQUID());
      String currentQuid = tmp.toString();
      String result = null;
      // Both checks must pass, otherwise null is returned even when a value is stored for this
      // name.
      if(quid.equals(currentQuid) && storedChecksum.equals(node.getChecksum())) {
         result = NodeValueStore.get(nodeName, valueKey, null, this.filePath);
         if(result != null) {
            // Undo the escaping applied by store().
            result = result.replaceAll(LABELS[1], "\n");
            result = result.replaceAll(LABELS[0], "\r");
         }
      }

      return result;
   }

   /**
    * Separators are normalized once here, so every later NodeValueStore call uses the same file
    * path.
    */
   public TextStorage(String path) {
      this.filePath = FileUtils.normalizeSeparators(path);
   }

   /**
    * Resolves the full persistence name of a node by walking the component tree
    * (window > column > champ) and concatenating the sub-names.
    */
   public String nodeName(DataNode node) {
      StringBuffer nameBuffer = new StringBuffer("");
      // Windows use their own name; columns take their parent's full name, built recursively
      // (which also caches it on the parent), followed by their own; champs combine the parent
      // window name, the enclosing champs from buildPath and their own name.
      if(node.isFenetre()) {
         nameBuffer.append(node.getName());
      } else if(node.isColonne()) {
         nameBuffer.append(this.nodeName((DataNode)node.getPere()));
         nameBuffer.append("");
         nameBuffer.append(node.getName());
      } else if(node.isChamp()) {
         nameBuffer.append(node.getFenetreMere().getNomFenetre());
         nameBuffer.append(this.buildPath("", (ComponentNode)node, ""));
         nameBuffer.append("");
         nameBuffer.append(node.getName());
      }

      String name = StringUtils.normalize(nameBuffer.toString());
      // Caching under type 3 lets the next store() skip rebuilding the name.
      node.setNomNoeudPersistance(name, 3);
      return name;
   }

   /**
    * XORs each character in place with a key that repeats every five positions, then passes the
    * buffer to StringDecoder.decode; the caller's array is changed.
    */
   public static String unscramble(char[] buffer) {
      char[] chars = buffer;
      int length = buffer.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key = i % 5;
         chars[i] = (char)(c ^ (key != 0?(key != 1?(key != 2?(key != 3?70:100):10):27):85));
      }

      return StringDecoder.decode(buffer);
   }

   /**
    * Only a one-character label gets this extra XOR; longer labels are returned as they are.
    */
   public static char[] toChars(String label) {
      char[] chars = label.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 70);
      }

      return chars;
   }

   static {
      unscramble(toChars(""));
      unscramble(toChars(""));
      // LABELS is filled during class initialization, before any store or load call can read it.
      LABELS[0] = unscramble(toChars(""));
      LABELS[1] = unscramble(toChars(""));
      LABELS[2] = unscramble(toChars(""));
      LABELS[3] = unscramble(toChars(""));
      LABELS[4] = unscramble(toChars(""));
      LABELS[5] = unscramble(toChars(""));
      LABELS[6] = unscramble(toChars(""));
      LABELS[7] = unscramble(toChars(""));
      LABELS[8] = unscramble(toChars(""));
      LABELS[9] = unscramble(toChars(""));
      LABELS[10] = unscramble(toChars(""));
      LABELS[11] = unscramble(toChars(""));
      LABELS[12] = unscramble(toChars(""));
      LABELS[13] = unscramble(toChars(""));
      LABELS[14] = unscramble(toChars(""));
      LABELS[15] = unscramble(toChars(""));
      LABELS[16] = unscramble(toChars(""));
      LABELS[17] = unscramble(toChars(""));
      LABELS[18] = unscramble(toChars(""));
      LABELS[19] = unscramble(toChars(""));
   }
}
