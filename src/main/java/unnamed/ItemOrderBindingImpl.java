/*
 * Binds an OrderItemViewModel to an order row of eight views: the root, a container and divider
 * handed to the superclass, an order-colored marker View and four TextViews for reference, date,
 * state and total. A click listener on the container, attached once, forwards taps to the current
 * model's onItemClick. setViewModel stores the model, sets a dirty bit and requests a rebind;
 * executeBindings clears the flags and, only when a model is present, colors the marker and writes
 * the four texts. Nothing is observed, so changed order data shows only after another rebind.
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
import com.cynenix.mrshop.R;

public class ItemOrderBindingImpl extends LinearViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The views with ids container and divider go to slots 1 and 2; the remaining slots 3 to 7
        // are filled by mapBindings from the layout's bound views.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.divider, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemOrderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: root 0, container 1, divider 2, then marker 3 and text views 4 to 7 read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemOrderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the container and divider are handed to the superclass, which
        // supplies the container field used for the click listener.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (View) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        // Attached before any model is set, the lambda reads viewModel at click time, so it tracks
        // later setViewModel calls and ignores clicks while the model is null.
        this.container.setOnClickListener(v -> {
            if (viewModel != null)
                viewModel.onItemClick();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 only marks a pending pass; executeBindings writes all views whatever bits are
            // set.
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
            // A value that is not an OrderItemViewModel makes the cast throw.
            setViewModel((OrderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so this never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderItemViewModel viewModel = this.viewModel;
        // An early return on null leaves the previous order's marker and texts on screen instead
        // of clearing them.
        if (viewModel == null)
            return;
        // The marker color is chosen by BindingUtils from the whole order object rather than from
        // one of the texts.
        BindingUtils.setOrderMarkerColor(mboundView3, viewModel.getOrder());
        mboundView4.setText(viewModel.getReference());
        mboundView5.setText(viewModel.getDate());
        mboundView6.setText(viewModel.getState());
        mboundView7.setText(viewModel.getTotal());
    }
}
