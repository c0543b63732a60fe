/*
 * Binds a BannerViewModel to a banner row made of a LinearLayout container, a title and a
 * HalfHeightImageView. setViewModel marks bit 1 and invalidateAll resets the mask to bit 2.
 * executeBindings takes the mask under the instance lock, attaches the click listener on bit 2,
 * and on either bit pushes title text, title visibility and the image URL. Tapping the container
 * calls onClick on the current view model, if any.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynenix.mrshop.theme_based_layouts.HalfHeightImageView;

public class HalfHeightBannerItemBinding extends BannerItemBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final HalfHeightImageView imageView;
    private final LinearLayout container;
    private final TextView titleView;
    private final View.OnClickListener clickCallback;
    // 1: view model set, 2: initial bind
    private long dirtyFlags = -1L;

    public HalfHeightBannerItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private HalfHeightBannerItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // No observable fields are tracked, which is why onFieldChange always returns false.
        super(bindingComponent, rootView, 0);
        // Slot order from mapBindings: 0 is the container, 1 the title, 2 the image; clearing each
        // tag drops the layout's binding marker.
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[1];
        this.titleView.setTag(null);
        this.imageView = (HalfHeightImageView) boundViews[2];
        this.imageView.setTag(null);
        this.setRootTag(rootView);
        this.clickCallback = new PositionClickListener(this, 1);
        // Replaces the initial mask of -1 with exactly 2, so the first pass is a full initial
        // bind.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // onClick is reached only when a view model has been set; earlier taps are dropped.
        BannerViewModel bannerViewModel = this.viewModel;
        boolean hasViewModel = bannerViewModel != null;
        if (hasViewModel) {
            bannerViewModel.onClick();
        }
    }

    @Override
    public void setViewModel(BannerViewModel bannerViewModel) {
        this.viewModel = bannerViewModel;
        HalfHeightBannerItemBinding halfHeightBannerItemBinding = this;
        synchronized (halfHeightBannerItemBinding) {
            // OR keeps a pending initial-bind bit: if set before the first pass, the mask becomes
            // 3.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        HalfHeightBannerItemBinding halfHeightBannerItemBinding = this;
        synchronized (halfHeightBannerItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean titleVisible = false;
        BannerViewModel bannerViewModel = this.viewModel;
        // Example: a later setViewModel alone leaves mask 1, so 3 & 1 = 1 and the views are
        // refreshed while the listener is not attached again.
        long l2 = 3L & l;
        String title = null;
        String imageUrl;
        // With no view model on a flagged pass, the title gets null text and visibility false, and
        // loadImageWithFallback receives a null URL.
        if (l2 != 0L && bannerViewModel != null) {
            titleVisible = bannerViewModel.isTitleVisible();
            title = bannerViewModel.getTitle();
            imageUrl = bannerViewModel.getImageUrl();
        } else {
            imageUrl = null;
        }
        if ((l & 2L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
        }
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingUtils.setViewVisible((View)this.titleView, titleVisible);
            BindingUtils.loadImageWithFallback(this.imageView, imageUrl);
        }
    }

    @Override
    public void invalidateAll() {
        HalfHeightBannerItemBinding halfHeightBannerItemBinding = this;
        synchronized (halfHeightBannerItemBinding) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        HalfHeightBannerItemBinding halfHeightBannerItemBinding = this;
        synchronized (halfHeightBannerItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((BannerViewModel) variable);
            return true;
        }
        return false;
    }
}
