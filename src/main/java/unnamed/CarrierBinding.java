/*
 * Data-binding base for a carrier row. The generated subclass implements setViewModel, which
 * stores the CarrierViewModel in the protected field that getViewModel reads back.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CarrierBinding extends ViewDataBinding {

    @Nullable
    protected CarrierViewModel viewModel;

    protected CarrierBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable CarrierViewModel viewModel);

    @Nullable
    public CarrierViewModel getViewModel() {
        return viewModel;
    }
}
