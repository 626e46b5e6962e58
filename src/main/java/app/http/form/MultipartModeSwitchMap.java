/*
 * Maps each MultipartMode ordinal to a switch case: STRING 1, FILE 2, and DEFAULT or any constant
 * missing at run time 0.
 */
package app.http.form;

public class MultipartModeSwitchMap
{
	public static final int[] ordinalMap;
	
	static
	{
		ordinalMap = new int[MultipartMode.values().length];
		
		try
		{
			ordinalMap[MultipartMode.STRING.ordinal()] = 1;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[MultipartMode.FILE.ordinal()] = 2;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
	}
}
