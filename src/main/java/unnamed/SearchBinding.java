/*
 * Binding for the search screen. It exposes the recycler view, search view and toolbar as fields
 * and holds the sort-filter and search view models as variables.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class SearchBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView searchView;
    @NonNull
    public final StyleableToolbar toolbar;

    @Nullable
    protected SortFiltersViewModel filtersViewModel;
    @Nullable
    protected SearchViewModel searchViewModel;

    /**
     * The three views are passed in already found in the root and stay fixed for the binding's
     * life.
     */
    protected SearchBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SearchView searchView, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.toolbar = toolbar;
    }

    public abstract void setFiltersViewModel(@Nullable SortFiltersViewModel filtersViewModel);

    public abstract void setSearchViewModel(@Nullable SearchViewModel searchViewModel);
}
