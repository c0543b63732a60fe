/*
 * Data binding base for a toggle layout that exposes no views. It is bound to a
 * FilterItemViewModel through setViewModel, which a subclass implements.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ObservableToggleBinding extends ViewDataBinding {

    /**
     * Starts null until setViewModel supplies one.
     */
    @Nullable
    protected FilterItemViewModel viewModel;

    protected ObservableToggleBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable FilterItemViewModel viewModel);
}
