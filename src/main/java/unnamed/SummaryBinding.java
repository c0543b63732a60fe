/*
 * Binds an empty-state panel to an EmptyStateViewModel and routes the action button's clicks to
 * runAction. The panel is a container whose visibility follows vm.visible, plus a status icon, a
 * title, a subtitle and the action button. setViewModel and a change to vm.visible each set a
 * dirty bit and request a rebind. executeBindings rereads the text and topic only when the model
 * changed or on a full refresh, and invalidateAll's full pass also attaches the click listener.
 * The subtitle view and the viewModel field come from EmptyViewBinding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryButton;

public class SummaryBinding extends EmptyViewBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout layout;
    @NonNull
    private final TextView title;
    @NonNull
    private final ImageView icon;
    @NonNull
    private final ColoredSecondaryButton actionButton;
    // listeners
    private final View.OnClickListener clickListener;
    // delta-update flags
    private long mDirtyFlags = -1L;

    public SummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No view is mapped by id, so mapBindings finds all five entries by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    //<editor-fold desc="Constructors">
    private SummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                           @NonNull Object[] bindings) {
        // Index 3 is the subtitle, passed up to EmptyViewBinding. Index 0 is the container, 1 the
        // icon, 2 the title and 4 the action button. One observable slot is reserved, for
        // vm.visible.
        super(bindingComponent, root, 1, (TextView) bindings[3]);
        this.layout = (LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.actionButton = (ColoredSecondaryButton) bindings[4];
        this.actionButton.setTag(null);
        this.subtitle.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // invalidate for first run
        this.invalidateAll();
    }
    //</editor-fold>

    //<editor-fold desc="Empty view overrides">
    @Override
    public final void onItemClick(int position, @NonNull View view) {
        // null checks
        final EmptyStateViewModel vm = this.viewModel;
        // Any click calls runAction, whatever the position. A click with no model set does
        // nothing.
        final boolean hasViewModel = (vm != null);
        // call view model
        if (hasViewModel) {
            vm.runAction();
        }
    }

    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is vm.visible and sets bit 0x1. A fieldId other than 0 is ignored.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EmptyStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks a new model. It falls in both the 7 and 6 masks, so the texts, icon
            // and visibility are all refreshed.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        EmptyStateViewModel vm = viewModel;
        String vmData6 = null;
        EmptyStateTopic vmData4 = null;
        String vmData2 = null;
        String vmData5 = null;
        ObservableBoolean vmSelected = null;
        boolean vmData3 = false;

        // Bit 0x1 means visible changed, 0x2 a new model, and 0x4 a full refresh. For example, if
        // only visible flips, the flags are 0x1, so the strings are not reread and only the
        // container's visibility is set.
        boolean hasViewModel = ((dirtyFlags & 7L) != 0) ? (vm != null) : false;
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0 && hasViewModel) {
                //read
                vmData6 = vm.getActionLabel();
                vmData2 = vm.getSubtitle();
                vmData4 = vm.getTopic();
                vmData5 = vm.getTitle();
            }
            if (hasViewModel) {
                //read
                vmSelected = vm.visible;
            }
            // Slot 0 is re-registered on every pass. With no model the slot is cleared and vmData3
            // stays false, so the container is hidden.
            updateRegistration(0, vmSelected);
            if (vmSelected != null) {
                vmData3 = vmSelected.get();
            }
        }

        if ((dirtyFlags & 7L) != 0) {
            BindingUtils.setViewVisible(this.layout, vmData3);
        }

        // With no model all four values are null, so the texts are cleared and setStatusIcon gets
        // a null topic.
        if ((dirtyFlags & 6L) != 0) {
            BindingUtils.setStatusIcon(this.icon,
                    vmData4);
            TextViewBindingAdapter.setText(this.title,
                    vmData5);
            TextViewBindingAdapter.setText(this.actionButton,
                    vmData6);
            TextViewBindingAdapter.setText(this.subtitle, vmData2);
        }
        // Only a full refresh attaches the click listener, so it is set on the first pass and
        // after invalidateAll.
        if ((dirtyFlags & 4L) != 0) {
            // set listener
            this.actionButton.setOnClickListener(clickListener);
        }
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
    //</editor-fold>

    //<editor-fold desc="LifeCycle methods">
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which both masks in executeBindings cover.
            mDirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    //</editor-fold>

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel variable is accepted. A value that is not an EmptyStateViewModel
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((EmptyStateViewModel) variable);
            return true;
        }
        return false;
    }
}
