package app.storage;

import app.platform.core.model.node.PersistentNode;

/**
 * Contract implemented by every persistence backend (shared preferences,
 * text file, XML). A backend stores and loads the value of a node.
 */
public interface Storage {
   String load(PersistentNode node);

   void store(PersistentNode node, String value);

   void flush();
}
