/*
 * Abstract binding for the filters layout, exposing its toolbar and recycler view as public
 * fields; it has no variables.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class ActivityFiltersBinding extends ViewDataBinding {

    @NonNull
    public final StyleableToolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    protected ActivityFiltersBinding(Object bindingComponent, View root, int localFieldCount, StyleableToolbar toolbar, RecyclerView recyclerView) {
        // Both views come from the subclass's mapped bindings array and are set once here.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }
}
