/*
 * Data-binding base for one product row of the cart tab. It exposes the row's quantity spinner to
 * code outside the layout. The generated subclass keeps the CartProductItemPresenter that
 * setPresenter receives.
 */
package unnamed;

import android.view.View;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CartBinding extends ViewDataBinding {

    @NonNull
    public final Spinner quantitySpinner;

    @Nullable
    protected CartProductItemPresenter presenter;

    protected CartBinding(Object bindingComponent, View root, int localFieldCount, Spinner quantitySpinner) {
        super(bindingComponent, root, localFieldCount);
        this.quantitySpinner = quantitySpinner;
    }

    public abstract void setPresenter(@Nullable CartProductItemPresenter presenter);
}
