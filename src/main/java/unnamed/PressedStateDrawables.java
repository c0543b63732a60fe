/*
 * Builds two-state backgrounds that show one colour normally and another while pressed. The
 * pressed shade is either derived by darkening a colour or taken from the theme's secondary
 * colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

public class PressedStateDrawables {

	/**
	 * Lowering HSV value by 0.1 darkens the colour, so 0.8 becomes 0.7. HSVToColor returns an
	 * opaque colour, so any alpha in the input is kept only for the unpressed state.
	 */
	public static StateListDrawable createPressedDrawable(int color) {
		StateListDrawable res = new StateListDrawable();

		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] -= 0.1;
		int darker = Color.HSVToColor(hsv);

		res.addState(new int[] { -android.R.attr.state_pressed }, new ColorDrawable(color));
		res.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(darker));

		return res;
	}

	public static StateListDrawable createThemePressedDrawable(Context context) {
		StateListDrawable res = new StateListDrawable();

		res.addState(new int[] { -android.R.attr.state_pressed }, new ColorDrawable(Color.TRANSPARENT));
		res.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(Color.parseColor(SettingsProvider.getTheme(context).getSecondaryColor())));

		return res;
	}

	/**
	 * The same 0.1 darkening, applied to the theme's primary colour.
	 */
	public static int getPressedThemeColor(Context context) {
		int res = Color.parseColor(SettingsProvider.getTheme(context).getPrimaryColor());
		float[] hsv = new float[3];
		Color.colorToHSV(res, hsv);
		hsv[2] -= 0.1;

		return Color.HSVToColor(hsv);

	}
}
