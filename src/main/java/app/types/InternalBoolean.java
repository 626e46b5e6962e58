/*
 * A runtime Boolean that reports itself as an internal variable.
 */
package app.types;

import fr.pcsoft.wdjava.core.types.WDBooleen;

final public class InternalBoolean extends WDBooleen
{
  public InternalBoolean(final boolean value) {
    super(value);
  }

  @Override
  public boolean isVariableInterne() {
    return (true);
  }
}
