/*
 * Binds a CurrencyItemPresenter to a row made of a root LinearLayout, a title TextView and an
 * ImageView. Setting the presenter, or any change reported by an observed field, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, re-subscribes to the presenter's selected ObservableBoolean as local field 0, and writes
 * the views. Title text and click listener are refreshed only for bits 1 or 2, while typeface and
 * icon visibility follow selected on every pass.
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
import androidx.databinding.ViewDataBinding;

public class ItemCurrencyBindingImpl extends CurrencyItemBinding {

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
    private final ImageView mboundView2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCurrencyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers 3 views, the root and two children, into the array the private
        // constructor reads by index; with no included layouts and no id-only views, both tables
        // are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCurrencyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can track, matching the single
        // updateRegistration(0, ...) in executeBindings.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Ending the constructor with invalidateAll makes the first pass write every view, even
        // before any presenter is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This plain assignment drops earlier bits; bit 1 alone still triggers a full refresh
            // because executeBindings tests mask 3.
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
        // Only BR.presenter is accepted, and any other id returns false; the cast throws
        // ClassCastException when the object is not a CurrencyItemPresenter.
        if (BR.presenter == variableId) {
            setPresenter((CurrencyItemPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(@Nullable CurrencyItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 2 marks a new presenter, so the next pass rewrites the title and the click
            // listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // field 0: the presenter's selected flag
        synchronized(this) {
            // Every change reported here sets bit 4, whatever the ids. Bit 4 lies outside mask 3,
            // so a selection toggle updates only the typeface and the icon.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits
            // and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        CurrencyItemPresenter presenter = this.presenter;
        androidx.databinding.ObservableBoolean selected = presenter != null ? presenter.selected : null;
        // Re-registering on every pass moves observation to the current presenter's selected
        // field; passing null, when there is no presenter, stops observing.
        updateRegistration(0, selected);
        // Example: dirtyFlags = 4 (selection only) gives 4 & 3 = 0, so the title and listener stay
        // as they were.
        if ((dirtyFlags & 0x3L) != 0) {
            mboundView1.setText(presenter != null ? presenter.getTitle() : null);
            // The lambda captures the local presenter, so clicks keep going to it until a later
            // pass replaces the listener; with no presenter the listener is removed.
            mboundView0.setOnClickListener(presenter != null ? v -> presenter.onClick() : null);
        }
        // A missing presenter or selected field renders as unselected.
        BindingUtils.setTypefaceByState(mboundView1, selected != null && selected.get());
        BindingUtils.setViewVisibleOrInvisible(mboundView2, selected != null && selected.get());
    }
}
