/*
 * Keeps one process-wide storage choice in static fields. Class initialization builds a
 * preferences-backed storage from the project name, so AppRuntime.instance and its project must
 * already exist when this class is first used.
 */
package app.storage;

import app.runtime.AppRuntime;

import app.strings.StringDecoder;

/**
 * Holder of the currently selected persistence storage.
 */
public class StorageRegistry {
   public static int mode;
   public static Storage storage;

   static {
      String[] labels = {unscramble(toChars("")), unscramble(toChars("")), unscramble(toChars(""))};
      mode = 0;
      // Type 1 selects PreferencesStorage; the project name is only dereferenced there, so a null
      // name fails at once.
      storage = AbstractStorage.create(1, AppRuntime.instance.project.getNomProjet());
   }

   public static String unscramble(char[] buffer) {
      char[] chars = buffer;
      int length = buffer.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key = i % 5;
         chars[i] = (char)(c ^ (key != 0?(key != 1?(key != 2?(key != 3?51:109):122):89):98));
      }

      return StringDecoder.decode(buffer);
   }

   public static char[] toChars(String label) {
      char[] chars = label.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 51);
      }

      return chars;
   }
}
