/*
 * Binding for a selectable address row; it holds a SelectableItemPresenter as its one variable,
 * set through setPresenter.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectableItemBinding extends ViewDataBinding {

    @Nullable
    protected SelectableItemPresenter presenter;

    protected SelectableItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPresenter(@Nullable SelectableItemPresenter presenter);
}
