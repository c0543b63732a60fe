/*
 * Pager adapter that shows one center-cropped image per path, loaded through Glide; tapping a page
 * opens the gallery screen at that page with the whole path list. Each page's key object is its
 * ImageView itself, which is why isViewFromObject compares identity and destroyItem removes the
 * key straight from the container.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cynenix.mrshop.gallery.GalleryActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageThumbnailPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imagesPath;

    public ImageThumbnailPagerAdapter(Context c, List<String> imagesPath) {
        this.context = c;
        this.imagesPath = imagesPath;
    }

    @Override
    public int getCount() {
        return imagesPath.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context, null);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Glide loads asynchronously, so the view is returned at once and filled in when the image
        // arrives.
        Glide.with(context).load(imagesPath.get(position)).apply(ImageOptions.defaultOptions()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GalleryActivity.class);
                // The cast needs the list given to the constructor to be an ArrayList; any other
                // List type fails here with a ClassCastException when the page is tapped.
                intent.putStringArrayListExtra("media", (ArrayList<String>) imagesPath);
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
