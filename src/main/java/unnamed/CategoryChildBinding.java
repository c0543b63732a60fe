/*
 * Data-binding base for a child row of the category tree. It exposes the row's container layout to
 * code outside the layout. The generated subclass stores the CategoryItemViewModel passed to
 * setViewModel, which getViewModel returns.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryChildBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;

    @Nullable
    protected CategoryItemViewModel viewModel;

    protected CategoryChildBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setViewModel(@Nullable CategoryItemViewModel viewModel);

    @Nullable
    public CategoryItemViewModel getViewModel() {
        return viewModel;
    }
}
