/*
 * Gives HandleFactory callers HTTP response objects: create() builds an empty WDHTTPReponse, and
 * fromHandle wraps an existing native handle in one.
 */
package app.http.form;

import app.property.WDObjetBase;
import app.types.HandleFactory;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;

public final class HttpResponseFactory implements HandleFactory
{
	@Override
	public WDObjet create()
	{
		return new WDHTTPReponse();
	}
	
	@Override
	public WDObjetBase fromHandle(long handle)
	{
		return new WDHTTPReponse(handle);
	}
}
