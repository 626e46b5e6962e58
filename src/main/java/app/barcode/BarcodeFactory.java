/*
 * Supplies the HandleFactory hooks for barcode objects: create builds a fresh WDCodeBarresJNI, and
 * fromHandle wraps an existing native handle value.
 */
package app.barcode;

import app.property.WDObjetBase;
import app.types.HandleFactory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.media.WDCodeBarresJNI;

public final class BarcodeFactory implements HandleFactory
{
  @Override
  public WDObjet create()
  {
    return new WDCodeBarresJNI();
  }

  @Override
  public WDObjetBase fromHandle(long handle)
  {
    return new WDCodeBarresJNI(handle);
  }
}
