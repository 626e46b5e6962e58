package app.platform.core.model;

import app.ui.window.NativeWindow;

/**
 * A window, a table column or a field, as the storages name it.
 */
public interface DataNode {
  boolean isFenetre();

  boolean isColonne();

  boolean isChamp();

  String getName();

  Object getPere();

  NativeWindow getFenetreMere();

  void setNomNoeudPersistance(String name, int storageType);
}
