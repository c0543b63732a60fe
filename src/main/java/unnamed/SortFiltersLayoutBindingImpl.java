/*
 * Binds a SortFiltersViewModel to a bar with two buttons. The root shows only while filtersVisible
 * is true, and each button is enabled by its own flag. A single dirty bit covers everything, so
 * any change to the model or to one of its three observables rebinds all three views. Clicks are
 * wired once in the constructor and reach whichever model is set at tap time, so they do nothing
 * while none is set.
 */
package unnamed;

import com.cynenix.mrshop.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SortFiltersLayoutBindingImpl extends SortFiltersLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id. Slot 0 is the tagged root, whose tag is cleared in the
        // constructor.
        sViewsWithIds.put(R.id.sort_button, 1);
        sViewsWithIds.put(R.id.filters_button, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final View sortButton;
    private final View filtersButton;
    // dirty flags
    private long mDirtyFlags = -1L;

    public SortFiltersLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SortFiltersLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sortButton = (View) bindings[1];
        this.filtersButton = (View) bindings[2];
        sortButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onSortClick(); });
        filtersButton.setOnClickListener(v -> { if (viewModel != null) viewModel.onFiltersClick(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((SortFiltersViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SortFiltersViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any notification other than BR._all is ignored and reports no change.
        // ObservableBoolean.set notifies with BR._all, so flips of the three flags do pass this
        // check.
        if (fieldId != BR._all)
            return false;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Writes all three views on every pass without testing dirtyFlags, so the bit only decides
     * whether a pass is pending.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // local fields 0 to 2: filtersVisible, sortEnabled and filtersEnabled
        SortFiltersViewModel vm = viewModel;
        // Registering before reading makes later flips of each flag call onFieldChange. With no
        // model, passing null drops the old registrations.
        updateRegistration(0, vm != null ? vm.filtersVisible : null);
        updateRegistration(1, vm != null ? vm.sortEnabled : null);
        updateRegistration(2, vm != null ? vm.filtersEnabled : null);
        // Example: with filtersVisible true and sortEnabled false, the bar is VISIBLE and
        // sortButton is disabled. With no model, the bar is GONE and both buttons are disabled.
        mboundView0.setVisibility(vm != null && vm.filtersVisible.get() ? View.VISIBLE : View.GONE);
        sortButton.setEnabled(vm != null && vm.sortEnabled.get());
        filtersButton.setEnabled(vm != null && vm.filtersEnabled.get());
    }
}
