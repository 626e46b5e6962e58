/*
 * Lazily creates the shared opaque colors that ArgbColor.fromValue returns for system color codes.
 * Each getter builds its instance on the first call and returns the same object afterwards. The
 * navy, mediumGray and darkGray fields are filled directly by fromValue instead. stateColorList
 * builds a two-state text color list for a TextView.
 */
package app.color;

import android.content.res.ColorStateList;
import android.widget.TextView;

/**
 * Shared colors used for system color codes.
 */
public class ThemeColor extends ArgbColor {

	public static ThemeColor buttonFace = null;
	public static ThemeColor black = null;
	public static ThemeColor themeWhite = null;
	public static ThemeColor mediumGray = null;
	public static ThemeColor darkGray = null;
	public static ThemeColor navy = null;

	public ThemeColor(int red, int green, int blue, int alpha) {
	    super(red, green, blue, alpha);
	}

	/**
	 * Returns a ColorStateList that shows white text when selected, the default text color otherwise.
	 */
	public static final ColorStateList stateColorList(TextView textView) {
		// State sets are matched in order, so the selected entry must come before the empty set,
		// which matches every state. The fallback copies the view's default text color at call
		// time and does not follow later changes.
		return new ColorStateList(
			new int[][] {
				new int[] { android.R.attr.state_selected },
				new int[] {}
			},
			new int[] {
				0xFFFFFFFF,   // selected → white
				textView.getTextColors().getDefaultColor()   // otherwise → default text color
			}
		);
	}

	public final static ThemeColor getButtonFace() {
		if (buttonFace == null) {
			buttonFace = new ThemeColor(212, 208, 200, 255);
		}
		return buttonFace;
	}

	public final static ThemeColor getBlack() {
		if (black == null) {
			black = new ThemeColor(0, 0, 0, 255);
		}
		return black;
	}
	
	
	/**
	 * Always returns null, not a color object.
	 */
	public static ArgbColor getNone() {
		return null;
	}

	/**
	 * Returns the same shared instance as getWhite.
	 */
	public final static ThemeColor getBackground() {
		return getWhite();
	}
	
	public final static ThemeColor getWhite() {
		if (themeWhite == null) {
			themeWhite = new ThemeColor(255, 255, 255, 255);
		}
		return themeWhite;
	}
}
