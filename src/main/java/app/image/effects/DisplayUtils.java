/*
 * Converts lengths between the unit codes listed in the class comment, using the system
 * DisplayMetrics read once at class load, and exposes common dp sizes already converted to whole
 * pixels. convertUnit picks a path by target unit and, for pixels and dp, hands the work to
 * unitToPixels and unitToDp. An unknown code reports messages[0] through
 * DebugAssert.checkNotReached and then carries on with the value unchanged. screenDiagonal and
 * toggleOrientation are separate helpers for physical size and rotation.
 */
package app.image.effects;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import app.debug.DebugAssert;
import app.strings.StringDecoder;
import app.display.CacheDirProvider;

/*
 * Unit codes used by this class:
 * 1 = pixels, 2 = dp, 3 = points, 4 = sp, 5 = millimetres.
 */
public class DisplayUtils
{
	/**
	 * Decoded once at class load; only messages[0] is read here, as the report for an unsupported
	 * unit code.
	 */
	public final static String[] messages = {
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars("")) };

	/**
	 * Must stay above the pixel constants below, because static initializers run in source order
	 * and those constants read it.
	 */
	public static final DisplayMetrics	metrics = Resources.getSystem().getDisplayMetrics();
	/**
	 * Each constant is a dp value floored to pixels, so at density 2.75 one dp gives 2 px and five
	 * dp gives 13 px; the touch slop value is treated as dp too.
	 */
	public static final int					onePx = unitToPixels(1,2,metrics),
														twoPx = unitToPixels(2,2,metrics),
														fivePx = unitToPixels(5,2,metrics),
														eightPx = unitToPixels(8,2,metrics),
														tenPx = unitToPixels(10,2,metrics),
														twentyPx = unitToPixels(20,2,metrics),
														touchSlopPx = unitToPixels(ViewConfiguration.getTouchSlop(),2,metrics);

	static
	{
		unitToPixels(3,2,metrics);
		unitToPixels(4,2,metrics);
		unitToPixels(6,2,metrics);
		unitToPixels(7,2,metrics);
		unitToPixels(9,2,metrics);
		unitToPixels(30,2,metrics);
		unitToPixels(40,2,metrics);
		unitToPixels(50,2,metrics);
	}

	public DisplayUtils()
	{

	}

	/**
	 * Only a one-character string has its character XORed with 18; any other length comes back
	 * unchanged, as a fresh array from toCharArray.
	 */
	public static char[] toXorChars(String pString)
	{
		final char	buf[] = pString.toCharArray();

		if (buf.length == 1)
			buf[0] ^= 18;
		return(buf);
	}

	public static String decodeString(char[] pStringChar)
	{
		final int	length = pStringChar.length;
		char	mask;

		// Masks cycle with index modulo 5, and the array is overwritten in place before
		// StringDecoder.decode reads it.
		for(int i=0;i<length; i++)
		{
			switch(i%5)
			{
			case 0:
				mask = (char)43;
			break;
			case 1:
				mask = (char)103;
			break;
			case 2:
				mask = (char)93;
			break;
			case 3:
				mask = (char)77;
			break;
			case 4:
			default:
				mask = (char)18;
			break;
			}
			pStringChar[i] = (char)(mask ^ pStringChar[i]);
		}

		return(StringDecoder.decode(pStringChar));
	}

	// Converts a value from one unit to another.
	public static final float convertUnit(float pValue, int pDepartUnite, int pArriveeUnite)
	{
		float lValeurRetour;
		// Pixel and dp results are rounded to whole numbers; points and millimetres keep their
		// fraction.
		switch( pArriveeUnite )
		{
			case 1:
				lValeurRetour = unitToPixels(pValue, pDepartUnite, metrics);
				lValeurRetour = Math.round(lValeurRetour);
				break;
			case 2:
				lValeurRetour = unitToDp(pValue, pDepartUnite, metrics);
				lValeurRetour = Math.round(lValeurRetour);
				break;
			case 3:
				// Points come from whole pixels divided by pixels per point (xdpi/72), so at xdpi
				// 320 ten points floor to 44 px and come back as about 9.9.
				lValeurRetour = unitToPixels(pValue, pDepartUnite, metrics) / (metrics.xdpi * 0.013888889F);
				break;
			case 4:
				// For sp, each source is first taken to raw pixels and divided by scaledDensity,
				// while sp input passes through; an unknown source asserts and is rounded as
				// given.
				switch( pDepartUnite )
				{
					case 1:
						pValue /= metrics.scaledDensity;
						break;
					case 2:
						pValue *= metrics.density/metrics.scaledDensity;
						break;
					case 3:
						pValue = pValue * metrics.xdpi * 0.013888889F;
						pValue /= metrics.scaledDensity;
						break;
					case 4:
						break;
					case 5:
						pValue = pValue * metrics.xdpi * 0.03937008F;
						pValue /= metrics.scaledDensity;
						break;
					default:
						DebugAssert.checkNotReached(messages[0]);
				}
				lValeurRetour = Math.round(pValue);
				break;
			case 5:
				// Each pixel-based source is scaled to pixels here and then divided by pixels per
				// millimetre (xdpi/25.4) after the switch.
				switch( pDepartUnite )
				{
					case 1:
						break;
					case 2:
						pValue *= metrics.density;
						break;
					case 3:
						// Points convert without screen metrics at 25.4/72 mm each, so 10 pt
						// returns about 3.53 mm.
						pValue *= 0.35277778F;
						return pValue;
					case 4:
						pValue *= metrics.scaledDensity;
						break;
					case 5:
						return pValue;
					default:
						DebugAssert.checkNotReached(messages[0]);
						return pValue;
				}
				pValue /= metrics.xdpi * 0.03937008F;
				return pValue;
			default:
				// An unknown target returns the value unchanged once the assert has run.
				DebugAssert.checkNotReached(messages[0]);
				lValeurRetour = pValue;
		}
		return lValeurRetour;
	}

	// Screen diagonal in inches.
	public static final double screenDiagonal()
	{
		// Width and height in pixels are divided by the horizontal and vertical dpi separately;
		// 1080 by 2400 pixels at 400 dpi gives 2.7 and 6.0 inches and a diagonal of about 6.58.
		Point screenSize = CacheDirProvider.getInstance().getScreenSize(true);
		float	x = (screenSize.x / metrics.xdpi);
		float  y = (screenSize.y / metrics.ydpi);
		return Math.sqrt(Math.pow(x,2)+Math.pow(y,2));
	}

	// Converts a value in the given unit to dp.
	public static final float unitToDp(float pValue, int pDepartUnite, DisplayMetrics pMetrics)
	{
		float lValeur;
		// The dp result is not rounded: 30 px at density 2 gives 15 dp, and sp input is scaled by
		// scaledDensity/density.
		switch( pDepartUnite )
		{
			case 1:
				lValeur = pValue/pMetrics.density;
				break;
			case 2:
				lValeur = pValue;
				break;
			case 3:
				lValeur = pValue*pMetrics.xdpi*0.013888889F/pMetrics.density;
				break;
			case 4:
				lValeur = pMetrics.scaledDensity/pMetrics.density*pValue;
				break;
			case 5:
				lValeur = pValue*pMetrics.xdpi*0.03937008F/pMetrics.density;
				break;
			default:
				DebugAssert.checkNotReached(messages[0]);
				lValeur = pValue;
		}
		return(lValeur);
	}

	// Converts a value in the given unit to pixels.
	public static final int unitToPixels(float pValue, int pDepartUnite, DisplayMetrics pMetrics)
	{
		int	lValeurRetour;
		// Every known unit is floored, so 2.9 px gives 2 and -1.5 px gives -2, while the
		// unknown-unit fallback casts and truncates toward zero instead.
		switch( pDepartUnite )
		{
			case 1:
				lValeurRetour = (int)Math.floor(pValue);
				break;
			case 2:
				lValeurRetour = (int)Math.floor(pValue*pMetrics.density);
				break;
			case 3:
				lValeurRetour = (int)Math.floor(pValue*pMetrics.xdpi*0.013888889F);
				break;
			case 4:
				lValeurRetour = (int)Math.floor(pValue*pMetrics.scaledDensity);
				break;
			case 5:
				lValeurRetour = (int)Math.floor(pValue*pMetrics.xdpi*0.03937008F);
				break;
			default:
				DebugAssert.checkNotReached(messages[0]);
				lValeurRetour =(int)pValue;
		}

		return(lValeurRetour);
	}

  // Converts a value in the given unit to pixels using the system metrics.
  public static final int unitToPixels(float pValue, int pDepartUnite)
  {
	  return unitToPixels(pValue,pDepartUnite,metrics);
  }

  // Swaps the requested orientation between its portrait and landscape forms.
  public static final void toggleOrientation(Activity activity)
  {
    if(activity==null) return;
    int	screenOrientation=activity.getRequestedOrientation();
    switch(screenOrientation)
    {
    	case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
    		break;
    	case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
    		screenOrientation=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    		break;
    	// Requests outside the eight landscape/portrait pairs leave the activity untouched,
    	// because the method returns before setRequestedOrientation.
    	default:
   		return;
    }
  	activity.setRequestedOrientation(screenOrientation);
  }

}
