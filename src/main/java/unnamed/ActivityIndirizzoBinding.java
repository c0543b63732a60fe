/*
 * Abstract binding type for the Indirizzo layout, with no mapped views and no variables; it only
 * forwards to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityIndirizzoBinding extends ViewDataBinding {

    protected ActivityIndirizzoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
