/*
 * Binding base for the wishlist screen. It exposes the RecyclerView called list and keeps the
 * nullable EmptyStateViewModel, which the concrete binding passes to its included empty-state
 * layout.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentWishlistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    @Nullable
    protected EmptyStateViewModel viewModel;

    protected FragmentWishlistBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
    }

    public abstract void setViewModel(@Nullable EmptyStateViewModel viewModel);
}
