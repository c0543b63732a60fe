/*
 * Data-binding base for a total row of the cart. The generated subclass keeps the
 * CartPriceItemPresenter passed to setPresenter.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CartTotalBinding extends ViewDataBinding {

    @Nullable
    protected CartPriceItemPresenter presenter;

    protected CartTotalBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable CartPriceItemPresenter presenter);
}
