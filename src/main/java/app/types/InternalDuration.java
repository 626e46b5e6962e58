/*
 * A runtime duration built from another object that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDDuree;

final public class InternalDuration extends WDDuree
{
  public InternalDuration(final WDObjet obj) {
    super(obj);
  }

  @Override
  public boolean isVariableInterne() {
    return (true);
  }
}
