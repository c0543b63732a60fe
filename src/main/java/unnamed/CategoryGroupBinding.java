/*
 * Data-binding base for a group row of the category tree. It exposes the arrow image to code
 * outside the layout. The generated subclass stores the CategoryItemViewModel passed to
 * setViewModel, which getViewModel returns.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryGroupBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrow;

    @Nullable
    protected CategoryItemViewModel viewModel;

    protected CategoryGroupBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrow) {
        super(bindingComponent, root, localFieldCount);
        this.arrow = arrow;
    }

    public abstract void setViewModel(@Nullable CategoryItemViewModel viewModel);

    @Nullable
    public CategoryItemViewModel getViewModel() {
        return viewModel;
    }
}
