/*
 * Binding base for one history row. Its nullable presenter is the HistoryItemPresenter the row
 * reads, and the concrete binding supplies setPresenter to set it.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class HistoryItemBinding extends ViewDataBinding {

    @Nullable
    protected HistoryItemPresenter presenter;

    protected HistoryItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable HistoryItemPresenter presenter);
}
