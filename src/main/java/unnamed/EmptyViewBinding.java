/*
 * Base of the data-binding class for the empty-state layout, exposing its subtitle view and the
 * EmptyStateViewModel the layout reads; the subclass implements setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitle;

    @Nullable
    protected EmptyStateViewModel viewModel;

    protected EmptyViewBinding(Object bindingComponent, View root, int localFieldCount, TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable EmptyStateViewModel viewModel);
}
