/*
 * A runtime real built from a double that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDReel;

final public class InternalReal extends WDReel
{
  public InternalReal(final double value) {
    super(value);
  }

  @Override
  public boolean isVariableInterne() {
    return (true);
  }
}
