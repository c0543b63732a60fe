/*
 * Base of the web payment screen's binding, with no views or variables of its own; it only
 * forwards construction to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebPaymentBinding extends ViewDataBinding {

    protected ActivityWebPaymentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
