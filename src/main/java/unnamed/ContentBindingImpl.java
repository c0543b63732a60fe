/*
 * Binds the cart layout to a CartViewModel. It tracks three observables (vm.visible, vm.cartTotal,
 * vm.loading) and writes cartTotal's text back to the model. It also passes the same model to an
 * included empty-view binding. Field changes, setViewModel and invalidateAll each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes the flags, rereads only the model
 * values those bits affect, and updates just the matching views. Clicks on the checkout control
 * are routed through a PositionClickListener to onItemClick, which calls onCheckoutClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;
import com.cynenix.mrshop.R;

public class ContentBindingImpl extends ContentBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // View index 1 includes the empty_view layout, and its binding is stored at index 8 of the
        // nine-entry bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"empty_view"}, new int[] {8},
                new int[] {R.layout.empty_view});
        // No view is found by id, so mapBindings locates every view by its tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout contentLayout;
    @NonNull
    private final EmptyViewBinding emptyView;
    @NonNull
    private final FrameLayout rootFrame;
    // listeners

    private InverseBindingListener cartTotalTextWatcher = new InverseBindingListener() {
        // Runs when cartTotal's text changes and copies it into vm.cartTotal, doing nothing if the
        // model or that field is null. This is the reverse direction of the setText call in
        // executeBindings.
        @Override
        public void onChange() {
            // get value
            String cartTotalChange =
                    TextViewBindingAdapter.getTextString(cartTotal);
            // get view model
            final CartViewModel vm = viewModel;
            // update view model
            if (vm != null) {
                // if observable cartTotal not null
                if ((vm.cartTotal != null)) {
                    // set new value
                    vm.cartTotal.set(cartTotalChange);
                }
            }
        }
    };
    // listeners
    private final View.OnClickListener clickListener;
    // delta-update flags
    private long mDirtyFlags = -1L;

    //<editor-fold desc="Constructors">
    public ContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns nine entries in index order, and the
        // private constructor casts each one to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ContentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                               @NonNull Object[] bindings) {
        // Index 4 is the cart total, 2 the footer, 6 the list, 7 the progress bar, 5 the checkout
        // control and 3 the subtitle. Index 0 is the outer frame, 1 the content layout and 8 the
        // included binding. The 3 reserves the observable slots used by updateRegistration.
        super(bindingComponent, root, 3,
                (ColoredSecondaryTextView) bindings[4],
                (LinearLayout) bindings[2], (RecyclerView) bindings[6],
                (ColoredPrimaryProgressBar) bindings[7],
                (ColoredSecondaryTextView) bindings[5],
                (ColoredSecondaryTextView) bindings[3]);
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.cartTotal.setTag(null);
        this.footer.setTag(null);
        this.list.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.emptyView = (EmptyViewBinding) bindings[8];
        // Registers the included binding as a child of this one. Its values are pushed by
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.emptyView);
        this.progressBar.setTag(null);
        this.checkoutButton.setTag(null);
        this.subtitle.setTag(null);
        // Tags the root so this binding can be looked up from the root view.
        this.setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        // invalidate for first run
        this.invalidateAll();
    }
    //</editor-fold>

    //<editor-fold desc="Empty view overrides">
    @Override
    public final void onItemClick(int position, @NonNull View view) {
        // null checks
        final CartViewModel vm = viewModel;
        // Any click routed here calls onCheckoutClick, whatever the position. A click before a
        // model is set does nothing.
        final boolean hasViewModel = (vm != null);
        // call view model
        if (hasViewModel) {
            vm.onCheckoutClick();
        }
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the registration slot to a dirty bit: slot 0 is vm.visible (0x1), slot 1 is
        // vm.cartTotal (0x2) and slot 2 is vm.loading (0x4). The helpers ignore any fieldId other
        // than 0, and unknown slots return false so that no rebind follows.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable CartViewModel viewModel) {
        // The field is written outside the lock, and only bit 0x8 is set under it. requestRebind
        // schedules executeBindings rather than running it at once.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a field change that arrives
            // mid-pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CartViewModel vm = viewModel;
        boolean vmData4 = false;
        String vmData6 = null;
        String vmData5 = null;
        boolean showFooter = false;
        boolean hasEnabledData = false;

        // Each mask is the OR of the bits that affect a value. 0x1d covers visible, loading, the
        // model and a full refresh. 0x1a covers cartTotal, the model and a full refresh. 0x18
        // covers only the model or a full refresh. After construction the flags are 0x10, which
        // falls inside every mask, so the first pass sets every view.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                ObservableBoolean vmSelected = null;
                ObservableBoolean vmEnabled = null;
                if (vm != null) {
                    //read vm.visible
                    vmSelected = vm.visible;
                    //read vm.loading
                    vmEnabled = vm.loading;
                }
                // updateRegistration moves each slot's listener to the current observable and
                // drops the one from an earlier model. A null observable leaves the slot empty.
                updateRegistration(0, vmSelected);
                updateRegistration(2, vmEnabled);
                boolean hasSelectedData = vmSelected != null ? vmSelected.get() : false;
                if (vmEnabled != null) {
                    hasEnabledData = vmEnabled.get();
                }
                // read !vm.loading
                vmData4 = (dirtyFlags & 0x1cL) != 0 ? !hasEnabledData : false;
                // With no model, showFooter stays false and the footer is hidden. Otherwise the
                // model decides from loading and visible.
                if (vm != null) {
                    //read vm.showFooter()
                    showFooter = vm.showFooter(hasEnabledData, hasSelectedData);
                }
            }
            if ((dirtyFlags & 0x18L) != 0 && vm != null) {
                //read vm.getSubtitleText()
                vmData5 = vm.getSubtitleText();
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> vmD = null;
                if (vm != null) {
                    //read vm.cartTotal
                    vmD = vm.cartTotal;
                }
                // Slot 1 follows vm.cartTotal, so an edit to that field sets bit 0x2 and refreshes
                // only the cart total text.
                updateRegistration(1, vmD);
                if (vmD != null) {
                    // read vm.cartTotal.get()
                    vmData6 = vmD.get();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.cartTotal, vmData6);
        }

        // Only a full refresh (0x10) attaches the text watcher and the click listener. They are
        // set on the first pass and after invalidateAll, not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.cartTotal, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, cartTotalTextWatcher);
            this.checkoutButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            BindingUtils.setViewVisible(this.footer, showFooter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            BindingUtils.setViewVisible(this.list, vmData4);
            BindingUtils.setViewVisible(this.progressBar, hasEnabledData);
        }
        // The included view gets the model only when the model itself changes or on a full
        // refresh.
        if ((dirtyFlags & 0x18L) != 0) {
            this.emptyView.setViewModel(vm);
            TextViewBindingAdapter.setText(this.subtitle, vmData5);
        }
        // Runs the included binding's pending work in the same pass, so both layouts update
        // together.
        executeBindingsOn(emptyView);
    }
    //</editor-fold>

    //<editor-fold desc="Field change listeners">
    private boolean onSelectedChanged(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(final ObservableField<String> object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(final ObservableBoolean object, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    //</editor-fold>

    //<editor-fold desc="LifeCycle methods">
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by 0x10, which every
            // mask covers. The included binding is invalidated as well.
            mDirtyFlags = 0x10L;
        }
        emptyView.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports work still pending in the included binding.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    //</editor-fold>

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted, and other ids return false. A value that is not
        // a CartViewModel makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((CartViewModel) variable);
            return true;
        }
        return false;
    }
}
