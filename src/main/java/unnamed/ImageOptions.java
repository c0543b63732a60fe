/*
 * Supplies the two Glide RequestOptions the app uses. Each call returns a new instance, so a
 * caller can add options without affecting anyone else's requests.
 */
package unnamed;

import com.bumptech.glide.request.RequestOptions;

/**
 * How the app's images are fitted into their views.
 */
public class ImageOptions {

    /** The whole image, fitted inside its view. */
    public static RequestOptions defaultOptions() {
        return new RequestOptions().fitCenter();
    }

    /** The image cropped to fill its view. */
    public static RequestOptions alternateOptions() {
        return new RequestOptions().centerCrop();
    }
}
