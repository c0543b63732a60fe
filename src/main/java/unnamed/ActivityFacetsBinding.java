/*
 * Abstract binding for the facets layout: it exposes the toolbar and recycler view as public
 * fields, plus a ResetFilterViewModel variable that subclasses store in viewModel through
 * setViewModel.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityFacetsBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Read by the subclass's click handlers and binding pass; it stays null until setViewModel is
     * called.
     */
    @Nullable
    protected ResetFilterViewModel viewModel;

    protected ActivityFacetsBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable ResetFilterViewModel viewModel);
}
