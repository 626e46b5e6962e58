/*
 * A runtime monetary value, set through setValeur, that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDMonetaire;

final public class InternalMonetary extends WDMonetaire
{
  public InternalMonetary(final WDObjet value) {
    setValeur(value);
  }

  @Override
  public boolean isVariableInterne() {
    return (true);
  }
}
