/*
 * Binding base for a layout whose only variable is a FacetHelper. The concrete binding supplies
 * setViewModel and keeps the value in the nullable viewModel field.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FilterGroupBinding extends ViewDataBinding {

    @Nullable
    protected FacetHelper viewModel;

    protected FilterGroupBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable FacetHelper viewModel);
}
