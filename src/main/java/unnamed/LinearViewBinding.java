package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding with a LinearLayout container and a divider view, backed by OrderItemViewModel.
 * Subclasses implement setViewModel.
 */
public abstract class LinearViewBinding extends ViewDataBinding {

    public final View divider;
    public final LinearLayout container;
    protected OrderItemViewModel viewModel;

    protected LinearViewBinding(Object object, View view, int n, LinearLayout linearLayout, View dividerView) {
        super(object, view, n);
        this.container = linearLayout;
        this.divider = dividerView;
    }

    public abstract void setViewModel(OrderItemViewModel linearItemViewModel);
}
