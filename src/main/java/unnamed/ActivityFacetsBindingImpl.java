/*
 * Binds the facets layout to a ResetFilterViewModel: the reset button calls resetFilters, and the
 * show button calls close and displays a label derived from resultCount. setViewModel, or a change
 * reported by resultCount, sets the single dirty bit and requests a rebind. executeBindings then
 * re-registers resultCount as observed field 0 and rewrites the label.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityFacetsBindingImpl extends ActivityFacetsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids map to bindings slots 1 to 4; slot 0 is the root, so mapBindings is given 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.reset_button, 3);
        sViewsWithIds.put(R.id.show_button, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final TextView showButton;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityFacetsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFacetsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, which is the observed resultCount.
        super(bindingComponent, root, 1
            , (StyleableToolbar) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the show button is kept as a field, because its text changes; the reset button only
        // receives a listener.
        this.showButton = (TextView) bindings[4];
        ((View) bindings[3]).setOnClickListener(v -> { if (viewModel != null) viewModel.resetFilters(); });
        // Both listeners read viewModel at click time, so a model set later is used, and a click
        // with no model set does nothing.
        showButton.setOnClickListener(v -> { if (viewModel != null) viewModel.close(); });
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
        // BR.viewModel is the only variable this layout accepts; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ResetFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ResetFilterViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified first, then a pass is scheduled that rereads the
        // model.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change (BR._all) from an observed field counts. For example,
        // resultCount moving to 7 arrives here and leads to a label built by getCountLabel(7).
        if (fieldId != BR._all)
            return false;
        synchronized(this) {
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
        // local field 0: resultCount
        ResetFilterViewModel vm = viewModel;
        // Registering null when no model is present drops any earlier observation held in slot 0.
        updateRegistration(0, vm != null ? vm.resultCount : null);
        // Without a model, the text is set to null, so the button shows no label.
        showButton.setText(vm != null ? vm.getCountLabel(vm.resultCount.get()) : null);
    }
}
