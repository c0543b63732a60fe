/*
 * Binds a LanguageItemPresenter to a language row and turns row clicks into presenter.onClick()
 * calls. Setting the presenter, a change in its selected ObservableBoolean, or invalidateAll each
 * sets a bit in dirtyFlags and requests a rebind; executeBindings swaps the flags for zero under
 * the lock and updates only the views those bits touch. Clicks go through a PositionClickListener
 * built once with this binding as its ClickCallback. The selected field is registered as
 * observable 0 on every pass that sees any bit, so a new presenter's flag replaces the old one.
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

/**
 * Binds a LanguageItemPresenter to a row of container, title and check icon. Bits: 1 means
 * selected changed, 2 means the view model was set, 4 means the initial bind.
 */
public class ItemLanguageBindingImpl extends ItemLanguageBinding implements PositionClickListener.ClickCallback {
    /**
     * Both tables are null because the row has no included layouts and no views found by id alone;
     * mapBindings then relies on the 3 bound views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final TextView titleView;
    private final ImageView imageView;
    private final LinearLayout container;
    /**
     * Built once in the constructor and reused, so every pass that attaches it sets the same
     * listener instance.
     */
    private final View.OnClickListener clickCallback;
    // 1: selected state changed, 2: view model set, 4: initial bind
    private long dirtyFlags = -1L;

    public ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, includes, viewsWithIds));
    }

    private ItemLanguageBindingImpl(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // The 1 must stay in step with the single id (0) handled in onFieldChange(int, Object, int).
        super(bindingComponent, rootView, 1);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[1];
        this.titleView.setTag(null);
        this.imageView = (ImageView) boundViews[2];
        this.imageView.setTag(null);
        this.setRootTag(rootView);
        // The listener exists from construction, but it is only attached to the container on a
        // pass carrying bit 4.
        this.clickCallback = new PositionClickListener(this, 1);
        // invalidateAll() resets the flags to exactly 4, so the first pass attaches the listener and icon
        // tint.
        this.invalidateAll();
    }

    /**
     * Only id 0 marks the selected bit. Other ids return false with no flag change.
     */
    private boolean onObservableChanged(ObservableBoolean observableBoolean, int n) {
        // n is the fieldId passed on by onFieldChange, not the local field index.
        if (n == 0) {
            ItemLanguageBindingImpl selectableItemBinding2 = this;
            synchronized (selectableItemBinding2) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int n, View view) {
        // Read once, so the check and the call use one reference. With none set, the click is
        // ignored.
        LanguageItemPresenter languageItemPresenter = this.viewModel;
        boolean hasViewModel = languageItemPresenter != null;
        if (hasViewModel) {
            // The position and view arguments are not used; every click goes to the presenter's
            // own onClick.
            languageItemPresenter.onClick();
        }
    }

    @Override
    public void setViewModel(LanguageItemPresenter languageItemPresenter) {
        this.viewModel = languageItemPresenter;
        ItemLanguageBindingImpl selectableItemBinding2 = this;
        synchronized (selectableItemBinding2) {
            this.dirtyFlags |= 2L;
        }
        // Listeners on this binding hear about the new view model at once, while the views
        // themselves wait for the requested rebind.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 0: {
                // Local field 0 is the only one registered, by updateRegistration(0, ...), so
                // other indexes fall through to false.
                return this.onObservableChanged((ObservableBoolean)object, n2);
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        ItemLanguageBindingImpl selectableItemBinding2 = this;
        synchronized (selectableItemBinding2) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LanguageItemPresenter languageItemPresenter = this.viewModel;
        // Mask 7 covers all three bits, so any pending change re-reads selected. Example: l = 4
        // from invalidateAll gives l2 = 4, and 4 & 6 = 4 also fetches the title.
        long l2 = 7L & l;
        ObservableBoolean observableBoolean = null;
        String title;
        boolean selected;
        if (l2 != 0L) {
            // The title is refreshed only for bits 6. Example: l = 1 (selected toggled) leaves it
            // null, and the text update below is skipped too.
            title = (l & 6L) != 0L && languageItemPresenter != null ? languageItemPresenter.getTitle() : null;
            if (languageItemPresenter != null) {
                observableBoolean = languageItemPresenter.selected;
            }
            // Passed under id 0 even when null, including when there is no presenter.
            this.updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                selected = observableBoolean.get();
            } else {
                // A missing presenter or selected field renders as unselected.
                selected = false;
            }
        } else {
            title = null;
            selected = false;
        }
        // Initial-bind only: the listener and untinted icon are set a single time.
        if ((l & 4L) != 0L) {
            this.container.setOnClickListener(this.clickCallback);
            BindingUtils.tintIcon(this.imageView, false);
        }
        if ((l & 6L) != 0L) {
            // Skipped for l = 1, so a selection toggle never clears the title with the null
            // computed above.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        // Example: l = 2 (new presenter) gives l2 = 2, so typeface and icon visibility follow its
        // selected value.
        if (l2 != 0L) {
            BindingUtils.setTypefaceByState(this.titleView, selected);
            BindingUtils.setViewVisibleOrInvisible((View)this.imageView, selected);
        }
    }

    @Override
    public void invalidateAll() {
        ItemLanguageBindingImpl selectableItemBinding2 = this;
        synchronized (selectableItemBinding2) {
            // This plain assignment discards any bits set before it.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        ItemLanguageBindingImpl selectableItemBinding2 = this;
        synchronized (selectableItemBinding2) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false with nothing stored; a value of the wrong type makes the cast
        // throw.
        if (BR.viewModel == variableId) {
            setViewModel((LanguageItemPresenter) variable);
            return true;
        }
        return false;
    }
}
