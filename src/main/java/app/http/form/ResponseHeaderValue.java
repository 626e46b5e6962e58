/*
 * Collection of string elements tied to the header property of a WDHTTPReponse, which is passed on
 * to WDJniCollectionBase.
 */
package app.http.form;

import app.property.WDJniCollectionBase;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.net.http.WDHTTPReponse;

public class ResponseHeaderValue extends WDJniCollectionBase
{
	public final WDHTTPReponse response;
	
	public ResponseHeaderValue(WDHTTPReponse response)
	{
		super(response);
		this.response = response;
	}
	
	@Override
	public Class getElementClass()
	{
		return WDChaine.class;
	}
	
	@Override
	public int getFunctionId()
	{
		// The id is looked up from the response on every call instead of being cached.
		return response.getFunctionId(EWDPropriete.PROP_ENTETE);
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
