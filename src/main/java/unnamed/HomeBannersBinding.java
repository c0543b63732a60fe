/*
 * Lays out two included banner bindings in one LinearLayout and drives their rebinds. The static
 * include table lets mapBindings build the child bindings at slots 1 and 2, which the base class
 * registers as contained bindings. A change reported by either child sets its bit in the shared
 * dirty mask, and every executeBindings pass runs both children's pending bindings. invalidateAll
 * resets this mask and both children before asking for a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynenix.mrshop.R;

public class HomeBannersBinding extends TwoBannerBinding {

    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    private final LinearLayout container;
    // 1: top banner changed, 2: bottom banner changed, 4: initial bind
    private long dirtyFlags = -1L;

    static {
        // The size 3 matches the three slots passed to mapBindings: the root container plus two
        // includes.
        includes = new ViewDataBinding.IncludedLayouts(3);
        ViewDataBinding.IncludedLayouts includedLayouts = includes;
        String[] layoutNames = new String[]{"item_home_banner", "item_home_banner"};
        int[] indexes = new int[]{1, 2};
        int[] layoutIds = new int[]{R.layout.item_home_banner, R.layout.item_home_banner};
        // Entry 0 is the root container; both includes use the same banner layout and land in
        // slots 1 and 2, so both children are built from that one layout.
        includedLayouts.setIncludes(0, layoutNames, indexes, layoutIds);
        viewsWithIds = null;
    }

    public HomeBannersBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private HomeBannersBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // The 2 matches the two ids handled in onFieldChange(int, Object, int): 0 for the top banner and 1 for
        // the bottom one.
        super(bindingComponent, rootView, 2, (BannerItemBinding) boundViews[1], (BannerItemBinding) boundViews[2]);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    private boolean onTopBannerChanged(BannerItemBinding bannerItemBinding, int n) {
        // Only change id 0 marks the top bit; any other id returns false and triggers no rebind
        // from this binding.
        if (n == 0) {
            HomeBannersBinding homeBannersBinding = this;
            synchronized (homeBannersBinding) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onBottomBannerChanged(BannerItemBinding bannerItemBinding, int n) {
        // Same rule as the top handler, but bit 2 marks the bottom banner.
        if (n == 0) {
            HomeBannersBinding homeBannersBinding = this;
            synchronized (homeBannersBinding) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int variableId, Object variable, int n) {
        // Local field id 0 is the top banner and 1 the bottom; unknown ids fall through to false.
        switch (variableId) {
            case 1: {
                return this.onBottomBannerChanged((BannerItemBinding)variable, n);
            }
            case 0: {
                return this.onTopBannerChanged((BannerItemBinding)variable, n);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        HomeBannersBinding homeBannersBinding = this;
        synchronized (homeBannersBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The cleared flags pick no work: both banners are always passed to executeBindingsOn.
        this.executeBindingsOn(this.topBanner);
        this.executeBindingsOn(this.bottomBanner);
    }

    @Override
    public void invalidateAll() {
        HomeBannersBinding homeBannersBinding = this;
        synchronized (homeBannersBinding) {
            // Assigning 4 rather than OR-ing drops any pending 1 or 2 bits, since a full pass
            // rebinds both children anyway.
            this.dirtyFlags = 4L;
        }
        // Children get their own invalidateAll() before this binding's requestRebind(), so their initial-bind bits are set
        // first.
        this.topBanner.invalidateAll();
        this.bottomBanner.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        HomeBannersBinding homeBannersBinding = this;
        synchronized (homeBannersBinding) {
            // The own mask is checked under the lock; the children are then asked outside it, top
            // before bottom, and the first true answer ends the check.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.topBanner.hasPendingBindings()) {
            return true;
        }
        if (this.bottomBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared here, so every id is rejected.
        return false;
    }
}
