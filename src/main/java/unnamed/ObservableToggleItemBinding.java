/*
 * Binds a FilterItemViewModel to a filter row with a title, an icon and a LinearLayout container,
 * and follows the model's selected ObservableBoolean. A change to that boolean arrives through
 * onFieldChange as field 0 and sets bit 1; setViewModel sets bit 2; invalidateAll sets bit 4.
 * executeBindings reads and clears the mask, re-registers the boolean on any bit, and picks the
 * work by bit: name on 2 or 4, listener and tint on 4, typeface and icon visibility on any. A tap
 * on the container calls onFilterClick on the current model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ObservableToggleItemBinding extends ObservableToggleBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final TextView titleView;
    private final LinearLayout container;
    private final ImageView imageView;
    private final View.OnClickListener clickCallback;
    // 1: selected state changed, 2: view model set, 4: initial bind
    private long dirtyFlags = -1L;

    public ObservableToggleItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private ObservableToggleItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // The 1 must match the single observable id (0) handled in onFieldChange(int, Object, int). Add a slot
        // here for every new observed field.
        super(bindingComponent, rootView, 1);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[1];
        this.titleView.setTag(null);
        this.imageView = (ImageView) boundViews[2];
        this.imageView.setTag(null);
        this.setRootTag(rootView);
        this.clickCallback = new PositionClickListener(this, 1);
        // invalidateAll() replaces the initial -1 with just 4, so the first executeBindings() pass wires the click listener
        // and icon tint.
        this.invalidateAll();
    }

    private boolean onObservableChanged(ObservableBoolean observableBoolean, int n) {
        // n is the change id reported by the boolean; only 0 marks the selected bit, other ids are
        // ignored and cause no rebind.
        if (n == 0) {
            ObservableToggleItemBinding observableToggleItemBinding = this;
            synchronized (observableToggleItemBinding) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int n, View view) {
        // A tap before setViewModel finds no model and does nothing.
        FilterItemViewModel filterItemViewModel = this.viewModel;
        boolean hasViewModel = filterItemViewModel != null;
        if (hasViewModel) {
            filterItemViewModel.onFilterClick();
        }
    }

    @Override
    public void setViewModel(FilterItemViewModel filterItemViewModel) {
        this.viewModel = filterItemViewModel;
        ObservableToggleItemBinding observableToggleItemBinding = this;
        synchronized (observableToggleItemBinding) {
            // Bit 2 makes the next pass both reload the name and move the registration to the new
            // model's boolean.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0: {
                return this.onObservableChanged((ObservableBoolean)object, n2);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        ObservableToggleItemBinding observableToggleItemBinding = this;
        synchronized (observableToggleItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterItemViewModel filterItemViewModel = this.viewModel;
        // Mask 7 is any bit. Example: toggling selection leaves mask 1, so 1 & 7 = 1 refreshes
        // typeface and icon, while 1 & 6 = 0 leaves the old title text untouched.
        long l2 = l & 7L;
        ObservableBoolean observableBoolean = null;
        String filterName;
        boolean selected;
        if (l2 != 0L) {
            filterName = (l & 6L) != 0L && filterItemViewModel != null ? filterItemViewModel.getFilterName() : null;
            // The boolean is fetched from the model on every flagged pass, so a replaced model's
            // old boolean is swapped out by updateRegistration.
            if (filterItemViewModel != null) {
                observableBoolean = filterItemViewModel.selected;
            }
            // This is passed even when null, always under id 0, which onFieldChange(int, Object, int) routes
            // to onObservableChanged.
            this.updateRegistration(0, observableBoolean);
            // No model or no boolean counts as unselected.
            if (observableBoolean != null) {
                selected = observableBoolean.get();
            } else {
                selected = false;
            }
        } else {
            filterName = null;
            selected = false;
        }
        if ((l & 4L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
            // The icon tint is applied once, with false, only on the initial-bind bit; later
            // selection changes do not re-tint it.
            BindingUtils.tintIcon(this.imageView, false);
        }
        if ((l & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, filterName);
        }
        if (l2 != 0L) {
            // Selection drives both the title typeface and whether the icon is visible or
            // invisible.
            BindingUtils.setTypefaceByState(this.titleView, selected);
            BindingUtils.setViewVisibleOrInvisible((View)this.imageView, selected);
        }
    }

    @Override
    public void invalidateAll() {
        ObservableToggleItemBinding observableToggleItemBinding = this;
        synchronized (observableToggleItemBinding) {
            // Assigning 4 clears bits 1 and 2; since mask 4 still meets both 7 and 6, the name,
            // state and registration are all refreshed too.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ObservableToggleItemBinding observableToggleItemBinding = this;
        synchronized (observableToggleItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((FilterItemViewModel) variable);
            return true;
        }
        return false;
    }
}
