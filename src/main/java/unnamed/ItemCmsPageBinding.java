/*
 * Abstract binding for a page row that holds a PageItemViewModel; subclasses store the model in
 * viewModel through setViewModel and bind its values.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCmsPageBinding extends ViewDataBinding {

    @Nullable
    protected PageItemViewModel viewModel;

    protected ItemCmsPageBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable PageItemViewModel viewModel);
}
