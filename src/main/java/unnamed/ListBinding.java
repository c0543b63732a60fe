/*
 * Holds the list view and the home view model slot for a layout whose ListBindingImpl subclass
 * binds a header, an icon and a progress bar. setViewModel is implemented there.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    // runtime
    @Nullable
    protected HomeViewModel viewModel;

    protected ListBinding(Object bindingComponent, View root, int localFieldCount,
                          RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
