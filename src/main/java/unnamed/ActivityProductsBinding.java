/*
 * Abstract base for the products screen binding. It holds the toolbar passed in by the subclass
 * constructor, plus a protected filters view model field that subclasses fill through
 * setFiltersViewModel.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityProductsBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;

    @Nullable
    protected SortFiltersViewModel filtersViewModel;

    protected ActivityProductsBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setFiltersViewModel(@Nullable SortFiltersViewModel filtersViewModel);
}
