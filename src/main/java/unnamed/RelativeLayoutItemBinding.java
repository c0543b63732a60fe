/*
 * Binds a CardViewModel to a card with title and subtitle inside a LinearLayout, with a
 * RelativeLayout as the tap target. setViewModel sets bit 1 and invalidateAll resets the mask to
 * bit 2. executeBindings clears the mask under the instance lock and, on either bit, pushes title,
 * subtitle and the click setup in one step. A tap calls onClick on the current model, if any.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class RelativeLayoutItemBinding extends RelativeLayoutBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final TextView titleView;
    private final TextView subtitleView;
    private final LinearLayout container;
    private final View.OnClickListener clickCallback;
    // 1: view model set, 2: initial bind
    private long dirtyFlags = -1L;

    public RelativeLayoutItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // Four tagged slots: 0 the container, 1 the RelativeLayout, 2 the title, 3 the subtitle.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includes, viewsWithIds));
    }

    private RelativeLayoutItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // Slot 1 goes to the base class, which stores it as rootLayout before its tag is cleared
        // below.
        super(bindingComponent, rootView, 0, (RelativeLayout) boundViews[1]);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) boundViews[3];
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(rootView);
        // Unlike sibling bindings, this listener is never set in an initial-bind branch. It goes
        // to ViewBindingAdapter.setOnClick with the clickable flag on every mask-3 pass.
        this.clickCallback = new PositionClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // Read at tap time; with no model set the tap does nothing.
        CardViewModel cardViewModel = this.viewModel;
        boolean hasViewModel = cardViewModel != null;
        if (hasViewModel) {
            cardViewModel.onClick();
        }
    }

    @Override
    public void setViewModel(CardViewModel cardViewModel) {
        this.viewModel = cardViewModel;
        RelativeLayoutItemBinding relativeLayoutItemBinding = this;
        synchronized (relativeLayoutItemBinding) {
            // OR preserves a pending initial-bind bit, so before the first pass the mask becomes
            // 3.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        RelativeLayoutItemBinding relativeLayoutItemBinding = this;
        synchronized (relativeLayoutItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = null;
        boolean clickable = false;
        CardViewModel cardViewModel = this.viewModel;
        long l2 = 3L & l;
        String subtitle;
        // With no model, title and subtitle become null and clickable stays false.
        if (l2 != 0L && cardViewModel != null) {
            title = cardViewModel.getTitle();
            clickable = cardViewModel.isClickable();
            subtitle = cardViewModel.getSubtitle();
        } else {
            subtitle = null;
        }
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            // setOnClick sets the listener and the clickable flag together, so a model with
            // isClickable false, or no model, leaves the layout holding the listener but not
            // clickable.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickCallback, clickable);
        }
    }

    @Override
    public void invalidateAll() {
        RelativeLayoutItemBinding relativeLayoutItemBinding = this;
        synchronized (relativeLayoutItemBinding) {
            // Assigning 2 discards a pending bit 1, which does no harm because mask 3 & 2 is
            // nonzero and everything is still refreshed.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        RelativeLayoutItemBinding relativeLayoutItemBinding = this;
        synchronized (relativeLayoutItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value of another type under this id fails the cast with ClassCastException; other ids
        // return false.
        if (BR.viewModel == variableId) {
            setViewModel((CardViewModel) variable);
            return true;
        }
        return false;
    }
}
