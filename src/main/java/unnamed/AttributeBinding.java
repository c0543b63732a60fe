/*
 * Base of an attribute item's binding. It holds the AttributeItemModel that subclasses store
 * through setViewModel, and it declares no views of its own.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class AttributeBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected AttributeItemModel viewModel;

    protected AttributeBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable AttributeItemModel viewModel);
}
