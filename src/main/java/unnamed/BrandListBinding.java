/*
 * Binding for the brand cell. BrandsAdapter attaches it to each item view and passes in a new
 * BrandViewModel before executing pending bindings.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BrandListBinding extends ViewDataBinding {

    @Nullable
    protected BrandViewModel viewModel;

    protected BrandListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable BrandViewModel viewModel);
}
