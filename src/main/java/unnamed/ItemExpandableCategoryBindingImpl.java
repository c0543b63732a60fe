/*
 * Binds a CategoryItemViewModel to a category group row: a root LinearLayout, a name TextView and
 * an arrow ImageView handed to the superclass. setViewModel marks a dirty bit and requests a
 * rebind; executeBindings clears the flags and, when a view model is present, shows or hides the
 * row, sets the name and shows the arrow only for expandable items. No observable fields are
 * registered, so later changes to isVisible or isExpandable reach the views only after
 * setViewModel, invalidateAll or some other rebind.
 */
package unnamed;

import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;

public class ItemExpandableCategoryBindingImpl extends CategoryGroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These entries tell mapBindings to place the views with ids arrow and name at slots 1 and
        // 2; the root always takes slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 1);
        sViewsWithIds.put(R.id.name, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final TextView name;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemExpandableCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemExpandableCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked; the ImageView at slot 1 goes to the superclass,
        // which holds the arrow field used in executeBindings.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is only a marker that a pass is pending; executeBindings never tests which
            // bits are set.
            mDirtyFlags = 0x2L;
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
            setViewModel((CategoryItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CategoryItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // The rebind rewrites all three views, because executeBindings ignores which bit caused
        // it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CategoryItemViewModel vm = viewModel;
        // With no view model nothing is written, so the row keeps whatever a previous view model
        // left in it.
        if (vm != null) {
            // GONE rather than INVISIBLE, so a hidden row takes no space in its parent.
            mboundView0.setVisibility(vm.isVisible.get() ? View.VISIBLE : View.GONE);
            name.setText(vm.getDisplayName());
            // Example: isVisible true and isExpandable false show the row and name but remove the
            // arrow from layout.
            arrow.setVisibility(vm.isExpandable.get() ? View.VISIBLE : View.GONE);
        }
    }
}
