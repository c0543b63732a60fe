/*
 * Binds one AttributeItemModel to a row: a group label, a container whose enabled state follows
 * `selected`, a radio button that follows `checked`, and a description. Changes arrive three ways:
 * setViewModel, a change in the observed `checked` or `selected` fields reported through
 * onFieldChange, or invalidateAll. Each ORs a bit into mDirtyFlags and asks for a rebind, and
 * executeBindings later takes and clears those bits and pushes the model's values into the views.
 * A click on the container goes through a PositionClickListener back to onItemClick, which tells
 * the current model to fire its selection.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemAttributeBindingImpl extends AttributeBinding implements PositionClickListener.ClickCallback {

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
    private final LinearLayout mboundView2;
    @NonNull
    private final RadioButton mboundView3;
    @NonNull
    private final TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemAttributeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the five views of the layout into an array indexed 0 to 4; no
        // included layouts or id-only views are declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemAttributeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // observed: 0 viewModel.checked, 1 viewModel.selected
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Source id 1 comes back as sourceId in onItemClick, which ignores it because this row has
        // a single click target.
        mCallback1 = new PositionClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind that must also attach the click listener, and it
            // replaces the initial -1 when the constructor calls this. Bit 0x1 marks model
            // changes.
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
            setViewModel((AttributeItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AttributeItemModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs when `checked` or `selected`, registered in slots 0 and 1, changes. Returning true lets
     * the base class schedule the rebind, so only the flag is set here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        AttributeItemModel viewModel = this.viewModel;
        // Runs only on the first bind or after invalidateAll, since setViewModel and field changes
        // set only 0x1.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback1);
        }
        // The model part runs on every rebind whatever the flags hold, and with a null model the
        // views keep their previous values. updateRegistration moves slots 0 and 1 to the current
        // model's observables so that later changes reach onFieldChange.
        if (viewModel != null) {
            updateRegistration(0, viewModel.checked);
            updateRegistration(1, viewModel.selected);
            TextViewBindingAdapter.setText(this.mboundView1, viewModel.getValue());
            BindingUtils.setViewVisible(this.mboundView1, viewModel.getGroupVisible());
            this.mboundView2.setEnabled(viewModel.selected.get());
            this.mboundView3.setChecked(viewModel.checked.get());
            TextViewBindingAdapter.setText(this.mboundView4, viewModel.getDescription());
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // Reads the field at click time, so a click after setViewModel(null) does nothing.
        AttributeItemModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.fireSelection();
        }
    }
}
