/*
 * Declares no views, only the nullable BrandViewModel slot that setViewModel fills. The binding
 * work lives in the concrete subclass.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BrandListBiggerBinding extends ViewDataBinding {

    @Nullable
    protected BrandViewModel viewModel;

    protected BrandListBiggerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable BrandViewModel viewModel);
}
