/*
 * Binds the products screen, whose root layout holds a toolbar and an included sort-and-filters
 * bar that has its own binding. The only variable, the filters view model, is forwarded straight
 * to that child binding. So this binding's own executeBindings only clears its dirty flags and
 * writes no views.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import androidx.databinding.DataBindingUtil;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityProductsBindingImpl extends ActivityProductsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slot 2 is the sort and filters bar, which the constructor binds separately instead of
        // casting it.
        sViewsWithIds.put(R.id.sort_filters, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final SortFiltersLayoutBinding sortFilters;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityProductsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityProductsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StyleableToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // DataBindingUtil.bind creates the child binding for the bar's view, so the filters view
        // model can be handed to it later.
        this.sortFilters = DataBindingUtil.bind((View) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this binding uses. Any nonzero value makes hasPendingBindings
            // report true until executeBindings clears it.
            mDirtyFlags = 0x1L;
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
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The sort and filters bar shows the view model.
     */
    @Override
    public void setFiltersViewModel(@Nullable SortFiltersViewModel filtersViewModel) {
        this.filtersViewModel = filtersViewModel;
        // The model is stored and passed to the bar's binding, and no flags of this binding
        // change.
        sortFilters.setViewModel(filtersViewModel);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock. There is nothing else to apply, since the
        // bar's content belongs to its own binding.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
