/*
 * Binds a layout to an AddressesViewModel: a header text, an editable cart total, an action
 * button, a content section, a list and a progress bar. Four observable fields of the view model
 * are registered in numbered slots, and their change callbacks set dirty bits. setViewModel and
 * invalidateAll set bits of their own, and every path then requests a rebind. executeBindings
 * takes and clears the bits under the lock, re-reads only the values whose bits are set and
 * applies them to the views. Edits to the cart total flow back through the inverse listener, and
 * action button clicks arrive in onItemClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class OrderCartTotalBinding extends AddressesBinding implements PositionClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Inverse binding: writes the edited cart total back into the view model
    private InverseBindingListener orderAddressesCartTotalandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the user edits cartTotalText. Setting the ObservableField makes it notify
            // slot 1, which marks bit 2 and binds the same text back. With no view model or no
            // cartTotal field, the edit is stored nowhere.
            String text = TextViewBindingAdapter.getTextString(OrderCartTotalBinding.this.cartTotalText);
            AddressesViewModel viewModel = OrderCartTotalBinding.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> cartTotal = viewModel.cartTotal;
                if (cartTotal != null) {
                    cartTotal.set(text);
                }
            }
        }
    };
    private final LinearLayout mboundView0;
    /**
     * Set on actionButton during the first full rebind. It is built with this binding as its
     * ClickCallback and id 1.
     */
    private final View.OnClickListener mCallback;
    /**
     * Dirty bits: 1 contentVisible, 2 cartTotal, 4 actionText, 8 loading, 16 view model replaced,
     * 32 full rebind. The field starts as all ones, but the constructor's invalidateAll overwrites
     * it with 32.
     */
    private long mDirtyFlags = -1L;

    static  {
        sIncludes = null;
        // The toolbar, delivery title and footer are found by resource id and placed at slots 7 to
        // 9 of the array built by mapBindings; slots 0 to 6 hold the other views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.delivery_title, 8);
        sViewsWithIds.put(R.id.footer_layout, 9);
    }

    public OrderCartTotalBinding(DataBindingComponent bindingComponent, View view) {
        // 10 is the size of the bindings array, covering slots 0 to 9.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private OrderCartTotalBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 matches the four observable slots, ids 0 to 3, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 4, (LinearLayout) bindings[4], (TextView) bindings[8], (LinearLayout) bindings[9],
                (ColoredSecondaryTextView) bindings[2], (ColoredSecondaryTextView) bindings[3], (RecyclerView) bindings[5],
                (ColoredSecondaryTextView) bindings[1], (ColoredPrimaryProgressBar) bindings[6], (StyleableToolbar) bindings[7]);
        // Clears the lookup tags that mapBindings used to find each bound view; the root instead
        // gets the binding's own tag through setRootTag.
        this.contentLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cartTotalText.setTag(null);
        this.actionButton.setTag(null);
        this.recyclerView.setTag(null);
        this.headerText.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(view);
        mCallback = new PositionClickListener(this, 1);
        // Schedules the first executeBindings with bit 32, which also attaches the text watcher
        // and click listener.
        invalidateAll();
    }

    /**
     * Slot 0 holds viewModel.contentVisible, and a change marks bit 1 so only the content layout's
     * visibility is reapplied. Only field id 0, the whole-value notification that observables
     * send, counts; any other id returns false and leaves the flags untouched.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds viewModel.actionText; bit 4 rebinds only the action button's text.
     */
    private boolean onChangeSubtitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds viewModel.cartTotal; bit 2 rebinds only the cart total text.
     */
    private boolean onChangeTitleText(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 holds viewModel.loading; bit 8 reapplies the button's enabled state and the list and
     * progress bar visibility.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * callbackId and the view are ignored, so every click routed here runs onActionClick. With no
     * view model set, a click does nothing.
     */
    @Override
    public final void onItemClick(int callbackId, View view) {
        AddressesViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onActionClick();
        }
    }

    /**
     * Bit 16 makes executeBindings re-read every value and move each slot's registration to the
     * new model's fields. A null model unregisters all four slots and leaves content hidden, texts
     * empty, the button enabled, the list shown and the progress bar hidden.
     */
    @Override
    public void setViewModel(AddressesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change from slot localFieldId to its callback; each cast relies on the slot numbers
     * used with updateRegistration in executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitleText((ObservableField) object, fieldId);
            case 2:
                return onChangeSubtitleText((ObservableField) object, fieldId);
            case 3:
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AddressesViewModel viewModel = this.viewModel;
        boolean contentVisible;
        String headerValue;
        String cartTotalValue;
        String actionValue;
        boolean loading;
        boolean notLoading;
        // Each mask joins a value's own bit with 16 and 32 (0x38 is 8|16|32), so a value is
        // re-read when it changed, when the model changed, or on a full rebind. Example: loading
        // turns true, so only bit 8 is set; the other blocks are skipped, and loading=true with
        // notLoading=false disables the button, hides the list and shows the progress bar.
        if ((dirtyFlags & 0x3fL) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                ObservableBoolean contentVisibleFlag;
                if (viewModel != null) {
                    contentVisibleFlag = viewModel.contentVisible;
                } else {
                    contentVisibleFlag = null;
                }
                // Moves slot 0's listener to the current field, or drops it when the field is
                // null, so later changes keep arriving through onFieldChange.
                updateRegistration(0, contentVisibleFlag);
                if (contentVisibleFlag != null) {
                    contentVisible = contentVisibleFlag.get();
                } else {
                    contentVisible = false;
                }
            } else {
                contentVisible = false;
            }

            // getHeaderText has no registration, so the header refreshes only on bit 16 or 32.
            headerValue = (dirtyFlags & 0x30L) != 0L && viewModel != null ? viewModel.getHeaderText() : null;

            if ((dirtyFlags & 0x32L) != 0L) {
                ObservableField<String> cartTotal;
                if (viewModel != null) {
                    cartTotal = viewModel.cartTotal;
                } else {
                    cartTotal = null;
                }
                updateRegistration(1, cartTotal);
                if (cartTotal != null) {
                    cartTotalValue = cartTotal.get();
                } else {
                    cartTotalValue = null;
                }
            } else {
                cartTotalValue = null;
            }

            if ((dirtyFlags & 0x34L) != 0L) {
                ObservableField<String> actionText;
                if (viewModel != null) {
                    actionText = viewModel.actionText;
                } else {
                    actionText = null;
                }
                updateRegistration(2, actionText);
                if (actionText != null) {
                    actionValue = actionText.get();
                } else {
                    actionValue = null;
                }
            } else {
                actionValue = null;
            }

            if ((dirtyFlags & 0x38L) != 0L) {
                ObservableBoolean loadingFlag;
                if (viewModel != null) {
                    loadingFlag = viewModel.loading;
                } else {
                    loadingFlag = null;
                }
                updateRegistration(3, loadingFlag);
                if (loadingFlag != null) {
                    loading = loadingFlag.get();
                } else {
                    loading = false;
                }
                notLoading = !loading;
            } else {
                loading = false;
                notLoading = false;
            }
        } else {
            // These defaults are never applied, because each view update below is guarded by the
            // same mask as its read.
            headerValue = null;
            cartTotalValue = null;
            actionValue = null;
            loading = false;
            contentVisible = false;
            notLoading = false;
        }

        if ((dirtyFlags & 0x31L) != 0L) {
            BindingUtils.setViewVisible(this.contentLayout, contentVisible);
        }

        if ((dirtyFlags & 0x32L) != 0L) {
            TextViewBindingAdapter.setText(this.cartTotalText, cartTotalValue);
        }

        // Runs only on bit 32, so the watcher and click listener are attached once rather than on
        // every model change.
        if ((dirtyFlags & 0x20L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.cartTotalText, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null,
                    orderAddressesCartTotalandroidTextAttrChanged);
            this.actionButton.setOnClickListener(this.mCallback);
        }

        if ((dirtyFlags & 0x34L) != 0L) {
            TextViewBindingAdapter.setText(this.actionButton, actionValue);
        }

        if ((dirtyFlags & 0x38L) != 0L) {
            // While loading, the button is disabled and the list hidden, and the progress bar is
            // shown exactly then.
            BindingUtils.setViewEnabled((View) this.actionButton, notLoading);
            BindingUtils.setViewVisible(this.recyclerView, notLoading);
            BindingUtils.setViewVisible(this.progressBar, loading);
        }

        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, headerValue);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((AddressesViewModel) variable);
            return true;
        }
        return false;
    }
}
