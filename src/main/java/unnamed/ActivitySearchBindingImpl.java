/*
 * Binds the search screen to two variables. The filters view model is forwarded to the included
 * sort-and-filters bar. The search view model's three observable flags set the visibility of the
 * progress bar, the hint and the no-results text. Those flags are registered as local fields 0 to
 * 2, so a change in any of them sets a dirty bit and schedules another executeBindings pass. Each
 * pass re-registers the three fields against the current model and recomputes all three
 * visibilities.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public class ActivitySearchBindingImpl extends SearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.search_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.sort_filters, 4);
        sViewsWithIds.put(R.id.hint_text, 5);
        sViewsWithIds.put(R.id.no_results_text, 6);
        // Seven ids fill slots 1 to 7, and slot 0 is the root.
        sViewsWithIds.put(R.id.progressBar, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final SortFiltersLayoutBinding sortFilters;
    private final View hintText;
    private final View noResultsText;
    private final View progressBar;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of local observable fields, matching updateRegistration ids 0, 1 and 2.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            , (SearchView) bindings[2]
            , (StyleableToolbar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sortFilters = DataBindingUtil.bind((View) bindings[4]);
        this.hintText = (View) bindings[5];
        this.noResultsText = (View) bindings[6];
        this.progressBar = (View) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 marks a full rebind, beside 0x1 for filters and 0x2 for search.
            // executeBindings does not test the bits, so any nonzero value leads to one full pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.filtersViewModel == variableId) {
            setFiltersViewModel((SortFiltersViewModel) variable);
        }
        else if (BR.searchViewModel == variableId) {
            setSearchViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFiltersViewModel(@Nullable SortFiltersViewModel filtersViewModel) {
        this.filtersViewModel = filtersViewModel;
        // The bar receives the model at once. The flag and rebind below only schedule this
        // binding's own pass.
        sortFilters.setViewModel(filtersViewModel);
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.filtersViewModel);
        super.requestRebind();
    }

    @Override
    public void setSearchViewModel(@Nullable SearchViewModel searchViewModel) {
        this.searchViewModel = searchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A callback naming a specific property id returns false and sets no flag. Only
        // whole-object notifications (BR._all) count.
        if (fieldId != BR._all)
            return false;
        synchronized(this) {
            // Every local field maps to the same bit 0x1. That is enough because executeBindings
            // refreshes all three views together.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local fields 0 to 2: isLoading, showHint and showNoResults
        SearchViewModel vm = searchViewModel;
        // Passing null when the model is absent drops the earlier registration, so a replaced
        // model no longer triggers rebinds.
        updateRegistration(0, vm != null ? vm.isLoading : null);
        updateRegistration(1, vm != null ? vm.showHint : null);
        updateRegistration(2, vm != null ? vm.showNoResults : null);
        // Example: with vm set, isLoading true and showHint false, the progress bar is VISIBLE and
        // the hint GONE. With vm null, all three views are GONE.
        progressBar.setVisibility(vm != null && vm.isLoading.get() ? View.VISIBLE : View.GONE);
        hintText.setVisibility(vm != null && vm.showHint.get() ? View.VISIBLE : View.GONE);
        noResultsText.setVisibility(vm != null && vm.showNoResults.get() ? View.VISIBLE : View.GONE);
    }
}
