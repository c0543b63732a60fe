/*
 * Bitmap helpers that scale an image to a target size while keeping its aspect ratio, and rotate
 * or mirror it by an orientation code. Both methods are independent and keep no state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";

	/**
	 * The longer side is fitted to its desired size, and the other side is derived from the same
	 * ratio. For example, 400x200 with a desired width of 100 gives a ratio of 4 and a height of
	 * 50; the passed height is ignored. A square uses the desired width for both sides.
	 */
	public static Bitmap scaleBitmap(Bitmap bitmap, float desiredWidth, float desiredHeight) {
		float width = (float) bitmap.getWidth();
		float height = (float) bitmap.getHeight();

		Log.v("Pictures", "Width and height are " + width + "--" + height);

		if (width > height) {

			float ratio = width / desiredWidth;
			desiredHeight = (int) (height / ratio);
		} else if (height > width) {

			float ratio = height / desiredHeight;
			desiredWidth = (int) (width / ratio);
		} else {
			desiredHeight = desiredWidth;
		}
		Log.v("Pictures", "after scaling Width and height are " + desiredWidth + "--" + desiredHeight);

		bitmap = Bitmap.createScaledBitmap(bitmap, (int) desiredWidth, (int) desiredHeight, true);
		return bitmap;
	}

	/**
	 * Codes 2 to 8 build a rotation and/or horizontal mirror. 1 and any other value return the
	 * input unchanged. After a successful rotation the source is recycled, so callers must use
	 * only the returned bitmap. On an error, null is returned and the source is kept.
	 */
	public static Bitmap rotateBitmapByOrientation(Bitmap bitmap, int orientation) {
		try {
			Matrix matrix = new Matrix();
			switch (orientation) {
				case 1:
					return bitmap;
				case 2:
					matrix.setScale(-1f, 1f);
					break;
				case 3:
					matrix.setRotate(180f);
					break;
				case 4:
					matrix.setRotate(180f);
					matrix.postScale(-1, 1);
					break;
				case 5:
					matrix.setRotate(90f);
					matrix.postScale(-1, 1);
					break;
				case 6:
					matrix.setRotate(90f);
					break;
				case 7:
					matrix.setRotate(-90f);
					matrix.postScale(-1, 1);
					break;
				case 8:
					matrix.setRotate(-90f);
					break;
				default:
					return bitmap;
			}
			try {
				Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				bitmap.recycle();
				return bmRotated;
			} catch (OutOfMemoryError o) {
				o.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
