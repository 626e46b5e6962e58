/*
 * Collection of string elements tied to the header property of a WDHTTPRequete, which is passed on
 * to WDJniCollectionBase.
 */
package app.http.form;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.net.http.WDHTTPRequete;

public class RequestHeaderValue extends WDJniCollectionBase
{
	public final WDHTTPRequete request;
	
	public RequestHeaderValue(WDHTTPRequete request)
	{
		super(request);
		this.request = request;
	}
	
	@Override
	public Class getElementClass()
	{
		return WDChaine.class;
	}
	
	@Override
	public int getFunctionId()
	{
		// The id is looked up from the request on every call instead of being cached.
		return this.request.getFunctionId(EWDPropriete.PROP_ENTETE);
	}
	
	@Override
	public int getTypeElement()
	{
		return WDChaine.getContextStringType();
	}
	
	@Override
	public boolean isIndexed()
	{
		return false;
	}
}
