package app.http.form;

import app.property.Barcode;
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
	public Barcode fromHandle(long handle)
	{
		return new WDHTTPReponse(handle);
	}
}
