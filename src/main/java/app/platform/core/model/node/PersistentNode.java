package app.platform.core.model.node;

/**
 * A window or field whose value can be kept between two runs.
 */
public interface PersistentNode {
  String getNomNoeudPersistance();

  void setNomNoeudPersistance(String name, int storageType);

  int getTypeSupportPersistance();

  long getQUID();

  String getChecksum();

  // The field that holds this one, null at the top
  ComponentNode getSuperChamp();
}
