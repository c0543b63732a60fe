/*
 * Shows a PageItemViewModel's page title and makes the whole row open that page when tapped. Both
 * are set inside executeBindings on every pass, so each rebind swaps in a new click listener for
 * the current model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCmsPageBindingImpl extends ItemCmsPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCmsPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCmsPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Here 0x1 marks a full invalidation and setViewModel uses 0x2, the reverse of the
            // other row bindings. executeBindings reads neither bit, so the difference does not
            // change what is bound.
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
        // Returns true only for BR.viewModel; other ids leave the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((PageItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PageItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Taking and clearing the flags under the lock keeps hasPendingBindings accurate, even
            // though the bits are not consulted below.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PageItemViewModel viewModel = this.viewModel;
        // A null model clears the title.
        mboundView1.setText(viewModel != null ? viewModel.getPageTitle() : null);
        // The lambda captures this pass's local viewModel, so a tap opens the page of the model
        // bound at the last rebind. With no model, null is passed and the listener is removed.
        mboundView0.setOnClickListener(viewModel != null ? v -> viewModel.openPage() : null);
    }
}
