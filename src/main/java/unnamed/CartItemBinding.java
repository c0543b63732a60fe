/*
 * Data-binding base for a read-only cart line. The generated subclass keeps the CartItemPresenter
 * and the WishlistItemViewModel passed to the two setters, and either of them may be null.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CartItemBinding extends ViewDataBinding {

    @Nullable
    protected CartItemPresenter presenter;
    @Nullable
    protected WishlistItemViewModel viewModel;

    protected CartItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable CartItemPresenter presenter);

    public abstract void setViewModel(@Nullable WishlistItemViewModel viewModel);
}
