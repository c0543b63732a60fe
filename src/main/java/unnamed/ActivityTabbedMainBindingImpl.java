/*
 * Binds the tabbed main screen's layout: a LinearLayout root holding a toolbar and an included
 * bottom navigation layout, whose own binding receives the presenter. Setting the presenter marks
 * bit 0x1 dirty and asks for a rebind, while invalidateAll marks bit 0x2 and also invalidates the
 * nested binding. executeBindings takes and clears the flags under the lock, then passes the
 * presenter to the nested binding when either bit is set. It then runs the nested binding's
 * pending work, so both update in one pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public class ActivityTabbedMainBindingImpl extends MainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the toolbar at 1 and the included bottom navigation binding
        // at 2. The include is registered on the root, index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"bottom_nav_view"}, new int[] {2}, new int[] {R.layout.bottom_nav_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final BottomNavViewBinding bottomNav;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityTabbedMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must match the slots used in sIncludes and sViewsWithIds; mapBindings fills
        // bindings[0..2] from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityTabbedMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StyleableToolbar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.bottomNav = (BottomNavViewBinding) bindings[2];
        // Marks the bottom navigation binding as contained, so its rebinds are driven through this
        // binding's executeBindings.
        setContainedBinding(this.bottomNav);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x2 alone is enough for the 0x3 test in executeBindings to
            // pass the presenter again.
            mDirtyFlags = 0x2L;
        }
        bottomNav.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, since executeBindings runs it.
        return bottomNav.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the presenter variable is accepted; any other id returns false, telling the caller
        // this layout does not declare it.
        if (BR.presenter == variableId) {
            setPresenter((MainPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable MainPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setPresenter the flags are 0x1, after invalidateAll 0x2; either one ANDed
        // with 0x3 is nonzero, so the presenter, possibly null, reaches the nested binding.
        if ((dirtyFlags & 0x3L) != 0)
            bottomNav.setViewModel(presenter);
        // Runs after setViewModel so the nested views get the new presenter in this same pass.
        executeBindingsOn(bottomNav);
    }
}
