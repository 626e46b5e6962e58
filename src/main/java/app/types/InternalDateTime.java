/*
 * A runtime date-time built from another object that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

final public class InternalDateTime extends WDDateHeure
{
  public InternalDateTime(final WDObjet obj) {
    super(obj);
  }

  @Override
  public boolean isVariableInterne() {
    return (true);
  }
}
