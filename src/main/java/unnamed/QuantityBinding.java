/*
 * Data-binding base for a quantity control. It holds a nullable QuantityPresenter and declares
 * setPresenter for concrete bindings to implement.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class QuantityBinding extends ViewDataBinding {

    @Nullable
    protected QuantityPresenter presenter;

    protected QuantityBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable QuantityPresenter presenter);
}
