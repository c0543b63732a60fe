/*
 * Abstract binding with no view fields and no variables; it only passes the component, root and
 * observable count on to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CampiIndirizzoBinding extends ViewDataBinding {

    protected CampiIndirizzoBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
