/*
 * Data binding base for an order line layout bound to an OrderDetailPresenter, which is supplied
 * through setPresenter, implemented by a subclass.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OrderDetailBinding extends ViewDataBinding {

    /**
     * Starts null until setPresenter supplies one.
     */
    @Nullable
    protected OrderDetailPresenter presenter;

    protected OrderDetailBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable OrderDetailPresenter presenter);
}
