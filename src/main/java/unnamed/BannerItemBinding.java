/*
 * Abstract binding base for banner layouts, holding the BannerViewModel that subclasses store in
 * setViewModel and read when binding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BannerItemBinding extends ViewDataBinding {
    protected BannerViewModel viewModel;

    protected BannerItemBinding(Object object, View view, int n) {
        super(object, view, n);
    }

    public abstract void setViewModel(BannerViewModel bannerViewModel);
}
