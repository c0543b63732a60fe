/*
 * Data-binding base for a cart rule row of the cart tab. The generated subclass keeps the
 * CartProductItemPresenter given to setPresenter, and that presenter's remove action takes the
 * rule's code off the cart.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CartDiscountBinding extends ViewDataBinding {

    @Nullable
    protected CartProductItemPresenter presenter;

    protected CartDiscountBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable CartProductItemPresenter presenter);
}
