/*
 * Data binding base for an option row bound to an OptionClickAction, which is supplied through
 * setViewModel, implemented by a subclass.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OptionBinding extends ViewDataBinding {

    /**
     * Starts null until setViewModel supplies one.
     */
    @Nullable
    protected OptionClickAction viewModel;

    protected OptionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable OptionClickAction viewModel);
}
