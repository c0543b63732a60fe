/*
 * Binds the payment selection layout to a CartSummaryViewModel: the list, the toolbar, a title
 * text, a progress bar and a continue button. The constructor maps the six views, wires the button
 * to onContinueClicked and schedules a first pass with invalidateAll. setViewModel and any change
 * in an observed field set a bit in mDirtyFlags and request a rebind. executeBindings then
 * snapshots and clears the flags, re-registers the three observed fields and pushes text,
 * visibility and enabled state. mDirtyFlags is read and written only under synchronized(this),
 * since changes may arrive while a pass runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public class ActivityPaymentsSelectionBindingImpl extends PaymentMethodsActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the list and toolbar are located by id, into slots 1 and 2; slots 0, 3, 4 and 5 are
        // filled from the layout's binding tags, which is why the constructor clears each of those
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ProgressBar mboundView4;
    @NonNull
    private final Button mboundView5;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityPaymentsSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityPaymentsSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching registrations 0 to 2 in executeBindings.
        super(bindingComponent, root, 3
            , (RecyclerView) bindings[1]
            , (StyleableToolbar) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ProgressBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        // The lambda reads viewModel at click time, so it follows later setViewModel calls; with
        // no model the click does nothing.
        this.mboundView5.setOnClickListener(v -> {
            if (viewModel != null)
                viewModel.onContinueClicked();
        });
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
            setViewModel((CartSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartSummaryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // Any of the three fields, whatever changed, marks the whole binding dirty; returning
            // true asks the base class to schedule a rebind.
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
        CartSummaryViewModel viewModel = this.viewModel;
        // loading hides the list; contentVisible covers the screen while the cart is updated
        updateRegistration(0, viewModel == null ? null : viewModel.loading);
        updateRegistration(1, viewModel == null ? null : viewModel.contentVisible);
        updateRegistration(2, viewModel == null ? null : viewModel.totalLabel);
        // The registrations run before this return, so with a null model slots 0 to 2 are
        // registered with null and the views keep their last values.
        if (viewModel == null)
            return;
        boolean loading = viewModel.loading.get();
        // Example: loading false and contentVisible true give busy true, so the list stays visible
        // while the progress bar shows and the button is disabled; loading true also hides the
        // list.
        boolean busy = loading || viewModel.contentVisible.get();
        String total = viewModel.totalLabel.get();
        mboundView3.setText(viewModel.getTitlePrefix() + (total == null ? "" : total));
        recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
        mboundView4.setVisibility(busy ? View.VISIBLE : View.GONE);
        mboundView5.setEnabled(!busy);
    }
}
