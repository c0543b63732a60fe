/*
 * Binds a CartItemPresenter to an order summary article row of a root LinearLayout and three
 * TextViews for name, detail and price. It accepts a presenter and a WishlistItemViewModel, each
 * setting its own dirty bit and requesting a rebind, but executeBindings reads only the presenter.
 * The texts are rewritten only when bit 1 (new presenter) or bit 4 (invalidateAll) is pending, so
 * a view-model change alone leaves the row untouched. Nothing is observed, so changed presenter
 * values need another setPresenter or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemOrderSummaryArticleBindingImpl extends CartItemBinding {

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
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemOrderSummaryArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the name, detail and price TextViews at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderSummaryArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; onFieldChange never marks the binding dirty.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 is inside mask 5, so the pass run by the constructor writes all three texts,
            // null until a presenter is set.
            mDirtyFlags = 0x4L;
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
        // The presenter id is checked first; any other id returns false, and a value of the wrong
        // type makes the cast throw.
        if (BR.presenter == variableId) {
            setPresenter((CartItemPresenter) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WishlistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CartItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            // Bit 1 lies within mask 5, so a new presenter always refreshes the three texts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WishlistItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 lies outside mask 5. Example: setViewModel alone leaves dirtyFlags = 2, and 2
            // & 5 = 0, so executeBindings writes nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartItemPresenter presenter = this.presenter;
        String presenterName = null;
        String presenterDetail = null;
        String presenterPrice = null;

        // Getters are read only when the texts will be written, and only from a non-null
        // presenter.
        if ((dirtyFlags & 0x5L) != 0 && presenter != null) {
            // read presenter.getName(), presenter.getDetail(), presenter.getPrice()
            presenterName = presenter.getName();
            presenterDetail = presenter.getDetail();
            presenterPrice = presenter.getPrice();
        }
        // Example: setPresenter(null) gives dirtyFlags = 1, and 1 & 5 = 1, so all three views are
        // set to null text, clearing the row.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, presenterName);
            TextViewBindingAdapter.setText(this.mboundView2, presenterDetail);
            TextViewBindingAdapter.setText(this.mboundView3, presenterPrice);
        }
    }
}
