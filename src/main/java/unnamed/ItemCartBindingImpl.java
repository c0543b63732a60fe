/*
 * Binds one cart product row to a CartProductItemPresenter: image, name, attributes and price in
 * four views, plus a quantity spinner and a remove button. setPresenter marks bit 0x1 of
 * mDirtyFlags and invalidateAll marks bit 0x2. executeBindings reads all presenter values once
 * when either bit is set, and only on the 0x2 pass attaches the spinner and button listeners. User
 * actions come back through the two callback interfaces: a spinner selection reports its index to
 * onQuantitySelected, and a button click calls onRemoveClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.cynenix.mrshop.R;

public class ItemCartBindingImpl extends CartBinding implements PositionItemSelectedListener.ItemCallback,
        PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The quantity spinner is found by id and lands in slot 6, after the six tagged views in
        // slots 0 to 5. It is handed to the superclass, which exposes it as quantitySpinner.
        sViewsWithIds.put(R.id.quantity_spinner, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;
    // listeners
    private final AdapterViewBindingAdapter.OnItemSelected mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemCartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Spinner) bindings[6]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionItemSelectedListener(this, 1);
        // Source ids 1 and 2 tell this listener and the spinner one apart, but each callback
        // interface has only one target here, so the ids are never read.
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 both forces a full rebind and marks the listeners as not yet attached; the
            // constructor's call replaces the initial -1.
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
        String presenterImage = null;
        String presenterName = null;
        String presenterAttributes = null;
        String presenterPrice = null;
        // Defaults used when the presenter is null: the views get null text and a null image, and
        // the spinner gets position 0.
        int presenterQuantityPosition = 0;

        // Just after construction the flags are 0x2, and setPresenter makes them 0x3, so the
        // values are read, the views updated and the listeners attached. A later setPresenter
        // yields 0x1, which refreshes the values but skips the listener block.
        if ((dirtyFlags & 0x3L) != 0 && presenter != null) {
            // read presenter.getImage() ... presenter.getQuantityPosition()
            presenterImage = presenter.getImage();
            presenterName = presenter.getName();
            presenterAttributes = presenter.getAttributes();
            presenterPrice = presenter.getPrice();
            presenterQuantityPosition = presenter.getQuantityPosition();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingUtils.loadImage(this.mboundView1, presenterImage);
            TextViewBindingAdapter.setText(this.mboundView2, presenterName);
            TextViewBindingAdapter.setText(this.mboundView3, presenterAttributes);
            TextViewBindingAdapter.setText(this.mboundView4, presenterPrice);
            // On the first pass the spinner position is set before its listener is attached.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.quantitySpinner, presenterQuantityPosition);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the selected callback is given; the two null arguments leave nothing-selected
            // and attribute-change handling unset.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.quantitySpinner, mCallback1, null, null);
            this.mboundView5.setOnClickListener(mCallback2);
        }
    }

    // callback impls
    @Override
    public final void onItemSelected(int sourceId, AdapterView<?> parent, View view, int index, long id) {
        CartProductItemPresenter presenter = this.presenter;
        if (presenter != null) {
            // index is a spinner position, the same scale as getQuantityPosition, which drives the
            // selection on bind.
            presenter.onQuantitySelected(index);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        CartProductItemPresenter presenter = this.presenter;
        if (presenter != null) {
            // Reads the presenter at click time, so a click with no presenter set is ignored.
            presenter.onRemoveClick();
        }
    }
}
