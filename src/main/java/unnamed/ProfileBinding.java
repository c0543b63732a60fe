/*
 * Data-binding base for the profile screen. It keeps the list and toolbar views and declares
 * setViewModel for a ProfileViewModel.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ProfileBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final StyleableToolbar toolbar;

    @Nullable
    protected ProfileViewModel viewModel;

    /**
     * Both views are handed in once and kept final, so they refer to the same views for the
     * binding's whole life.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable ProfileViewModel viewModel);
}
