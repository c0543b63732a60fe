/*
 * Base for the sort and filters bar binding: it holds only the view model, which the subclass
 * stores and binds to the bar's views in its own setViewModel.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SortFiltersLayoutBinding extends ViewDataBinding {

    @Nullable
    protected SortFiltersViewModel viewModel;

    protected SortFiltersLayoutBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable SortFiltersViewModel viewModel);
}
