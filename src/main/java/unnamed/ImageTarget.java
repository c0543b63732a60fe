package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;

/**
 * A target that receives a loaded image through onResourceReady only.
 */
public abstract class ImageTarget<T> extends SimpleTarget<T> {
}
