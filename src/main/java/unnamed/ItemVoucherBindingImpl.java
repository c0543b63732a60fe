/*
 * Binds a VoucherViewModel to a row with three text views for its code, name and value. Clicks on
 * the root row go through a PositionClickListener back to this class's onItemClick, which calls
 * onClick on the current view model. The listener is created once in the constructor but attached
 * in executeBindings, only on a full refresh. setViewModel marks 0x1 and invalidateAll marks 0x2,
 * and either bit rewrites the texts. Nothing in the view model is observed.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemVoucherBindingImpl extends VoucherBinding implements PositionClickListener.ClickCallback {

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
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback6;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so field changes inside the view model never trigger a rebind here.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Source id 1 is what onItemClick receives; this row has only one clickable view, so the
        // id is not checked there.
        mCallback6 = new PositionClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((VoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoucherViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoucherViewModel viewModel = this.viewModel;
        // The locals start as null so that a null view model still writes null text below,
        // clearing the previous voucher.
        String viewModelCode = null;
        String viewModelName = null;
        String viewModelValue = null;

        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // read viewModel.getCode(), viewModel.getName(), viewModel.getValue()
            viewModelCode = viewModel.getCode();
            viewModelName = viewModel.getName();
            viewModelValue = viewModel.getValue();
        }
        // The texts are written whenever either bit is set, even when the view model is null; e.g.
        // setViewModel(null) yields flags 0x1 and three null texts.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelCode);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelValue);
        }
        // Only the full-refresh bit 0x2, set by invalidateAll in the constructor, attaches the
        // listener; later setViewModel calls leave the already attached listener in place.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The field is read at click time, so the click goes to whichever view model is bound now,
        // and is dropped when none is.
        VoucherViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick();
        }
    }
}
