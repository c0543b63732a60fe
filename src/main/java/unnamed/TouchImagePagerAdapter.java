/*
 * Pager adapter with one TouchImageView per path, scaled to fit and centered, with images loaded
 * through Glide; unlike the thumbnail pager, its pages have no click handling.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cynenix.mrshop.gallery.TouchImageView;

import java.util.List;

public class TouchImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imagesPath;

    public TouchImagePagerAdapter(Context c, List<String> imagesPath) {
        this.context = c;
        this.imagesPath = imagesPath;
    }

    @Override
    public int getCount() {
        // The list is read directly rather than copied; after it changes, the pager sees the
        // change only once notifyDataSetChanged is called on this adapter.
        return imagesPath.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The page key is the view itself, so an identity comparison finds it and destroyItem can
        // remove it directly.
        return v == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(context, null);

        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        Glide.with(context).load(imagesPath.get(position)).apply(ImageOptions.defaultOptions()).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((ImageView) object);
    }
}
