/*
 * Data-binding base for a payment method row. getViewModel reads the protected field, which stays
 * null until setViewModel in a concrete binding assigns it.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PaymentMethodBinding extends ViewDataBinding {

    /**
     * Nullable, so readers must allow for a row that has no model yet.
     */
    @Nullable
    protected PaymentMethodViewModel viewModel;

    protected PaymentMethodBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable PaymentMethodViewModel viewModel);

    @Nullable
    public PaymentMethodViewModel getViewModel() {
        return viewModel;
    }
}
