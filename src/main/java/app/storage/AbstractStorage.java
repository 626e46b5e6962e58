package app.storage;

import app.platform.core.model.node.ComponentNode;
import app.platform.core.model.node.PersistentNode;
import app.messages.MessageFormatter;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

/**
 * Base class shared by all {@link Storage} implementations. It creates the
 * storage matching a storage type (1 = shared preferences, 2 = text file,
 * 3 = XML file, 4 = XML held in a value), and provides the path-composition
 * helper used to build node names from the parent champs of a node.
 */
public abstract class AbstractStorage implements Storage {
   // Key of the localized error message reported for an unknown storage type.
   public static final String ERROR_KEY;

   static {
      char[] chars = "".toCharArray();
      int i = 0;
      if(chars.length == 1) {
         chars[0] ^= 0x1e;
      }

      int length = chars.length;
      for(; length > i; ++i) {
         char c = chars[i];
         int key = i % 5;
         chars[i] = (char)(c ^ (key != 0?(key != 1?(key != 2?(key != 3?30:3):99):11):12));
      }

      ERROR_KEY = StringDecoder.decode(chars);
   }

   public static Storage create(int storageType, Object param) {
      switch(storageType) {
      case 1:
         // Fails on a null parameter like the other storage types.
         param.toString();
         return new PreferencesStorage();
      case 2:
         return new TextStorage(param.toString());
      case 3:
         return new XmlStorage(param, 0);
      case 4:
         return new XmlStorage(param, 1);
      default:
         WDErreurManager.fatal(MessageFormatter.format(ERROR_KEY, new String[0]));
         return null;
      }
   }

   /**
    * Builds the persistence path for a node by walking up its parent champs,
    * prefixing the path with each parent's name preceded by the given separator.
    */
   public String buildPath(String currentPath, PersistentNode node, String separator) {
      ComponentNode parent = node.getSuperChamp();
      String result;
      if(parent != null) {
         StringBuilder sb = StringDecoder.toBuilder(separator);
         sb.append(parent.getName());
         sb.append(currentPath);
         result = this.buildPath(sb.toString(), parent, separator);
      } else {
         result = currentPath;
      }

      return result;
   }

   @Override
   public void flush() {
   }
}
