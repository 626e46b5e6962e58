/*
 * Maps each EWDPropriete ordinal to a case number from 1 to 6 for six cookie properties, so a
 * switch can use small fixed numbers. Any other property stays 0.
 */
package app.http.form;

import fr.pcsoft.wdjava.core.EWDPropriete;

public class CookiePropertySwitchMap
{
	public static final int[] ordinalMap;
	
	static
	{
		// Sized to the enum when the class loads; the slot at PROP_DOMAINE's ordinal ends up
		// holding 4.
		ordinalMap = new int[EWDPropriete.values().length];
		
		// Each entry has its own try, so a constant missing from the loaded enum skips only that
		// entry, through NoSuchFieldError.
		try
		{
			ordinalMap[EWDPropriete.PROP_NOM.ordinal()] = 1;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[EWDPropriete.PROP_VALEUR.ordinal()] = 2;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[EWDPropriete.PROP_COMMENTAIRE.ordinal()] = 3;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[EWDPropriete.PROP_DOMAINE.ordinal()] = 4;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[EWDPropriete.PROP_CHEMIN.ordinal()] = 5;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[EWDPropriete.PROP_EXPIRATION.ordinal()] = 6;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
	}
}
