/*
 * Static helpers for content leaving the app: one turns a product's absolute URL into a Uri for a
 * callback, and the other inserts a bitmap into MediaStore and reports the outcome with a toast.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Links and images leaving the app: a product's share link and images saved to the gallery.
 */
public class UrlOpener {

    /**
     * Hands the product's web link to the callback, null when the product has none. The link
     * ends with category and product id, which the splash screen opens again as the product.
     */
    public static void createShareLink(BaseActivity activity, Product product, ResultCallback<Uri> callback) {
        String url = product != null ? product.getAbsoluteUrl() : null;
        // A missing product and an empty URL both give null, and the callback runs at once on the
        // calling thread.
        callback.onCompleted(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /**
     * Stores the bitmap in the shared images collection under the title (the app name when null)
     * and tells whether it was saved.
     */
    public static void saveBitmap(Context context, String title, Bitmap bitmap) {
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                title != null ? title : context.getString(R.string.app_name), null);
        // insertImage returns null when the insert fails, which picks the not-saved message.
        Toast.makeText(context, url != null ? R.string.image_saved : R.string.image_not_saved, Toast.LENGTH_SHORT).show();
    }
}
