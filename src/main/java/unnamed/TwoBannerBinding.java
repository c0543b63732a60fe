package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds two included banner bindings. Each is passed to setContainedBinding right after it is assigned, top first.
 */
public abstract class TwoBannerBinding extends ViewDataBinding {
    public final BannerItemBinding topBanner;
    public final BannerItemBinding bottomBanner;

    protected TwoBannerBinding(Object object, View view, int n, BannerItemBinding topBanner, BannerItemBinding bottomBanner) {
        super(object, view, n);
        this.topBanner = topBanner;
        this.setContainedBinding(this.topBanner);
        this.bottomBanner = bottomBanner;
        this.setContainedBinding(this.bottomBanner);
    }
}
