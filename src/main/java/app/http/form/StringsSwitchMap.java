package app.http.form;

public class StringsSwitchMap
{
	public static final int[] ordinalMap;
	
	static
	{
		ordinalMap = new int[Strings.values().length];
		
		try
		{
			ordinalMap[Strings.STRING.ordinal()] = 1;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
		
		try
		{
			ordinalMap[Strings.FILE.ordinal()] = 2;
		}
		catch (final NoSuchFieldError noSuchFieldError)
		{
		}
	}
}
