/*
 * Binds a cart discount row to a CartProductItemPresenter, showing its name and price and wiring a
 * button to the presenter's remove action. setPresenter sets dirty bit 0x1 and invalidateAll sets
 * bit 0x2. executeBindings refreshes both texts when either bit is pending, and attaches the
 * button listener only when 0x2 is. The click reaches onItemClick through a PositionClickListener
 * and is dropped when no presenter is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemCartDiscountBindingImpl extends CartDiscountBinding implements PositionClickListener.ClickCallback {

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
    private final Button mboundView3;
    // listeners
    private final View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCartDiscountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views, indices 0 to 3: the root row, the name text, the price text and the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemCartDiscountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        // onItemClick ignores sourceId, so the value 1 only labels this listener.
        mCallback3 = new PositionClickListener(this, 1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with 0x2 so that the first executeBindings both fills the
            // texts and attaches the button listener.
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
        if (BR.presenter == variableId) {
            setPresenter((CartProductItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable CartProductItemPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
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
        CartProductItemPresenter presenter = this.presenter;
        String presenterName = null;
        String presenterPrice = null;

        // With flags 0x1 after setPresenter(null), the read is skipped and both texts are set to
        // null, which clears the row.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // read presenter.getName(), presenter.getPrice()
            presenterName = presenter.getName();
            presenterPrice = presenter.getPrice();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, presenterName);
            TextViewBindingAdapter.setText(this.mboundView2, presenterPrice);
        }
        // Attached once per invalidateAll. A presenter change alone never re-attaches it, and
        // needs not, because the listener looks up the presenter on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView3.setOnClickListener(mCallback3);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // The field is read at click time, so the button always acts on the presenter bound most
        // recently.
        CartProductItemPresenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onRemoveClick();
        }
    }
}
