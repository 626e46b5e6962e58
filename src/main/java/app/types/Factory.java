/*
 * A creator of runtime objects, which ObjectFactory keeps as a per-class registry entry.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;

public interface Factory<T extends WDObjet> {
  T create();
}
