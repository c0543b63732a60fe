/*
 * Data-binding base for the larger product card. It holds a nullable product item model that
 * concrete bindings set through setViewModel.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProductBiggerBinding extends ViewDataBinding {

    @Nullable
    protected ProductItemViewModel viewModel;

    protected ProductBiggerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);
}
