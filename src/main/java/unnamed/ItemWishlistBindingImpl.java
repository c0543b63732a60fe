/*
 * Binds a wishlist entry to a row with an image, three text views and a button, using two
 * variables: a CartItemPresenter and a WishlistItemViewModel. Each variable has its own dirty bit,
 * 0x1 for the presenter and 0x2 for the view model, while invalidateAll sets 0x4. executeBindings
 * rewrites the image and texts when the view model bit or the full-refresh bit is set. It attaches
 * two PositionClickListener instances only on a full refresh. Both listeners call back into
 * onItemClick, which uses the source id to tell a row tap from a button tap and forwards to the
 * view model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemWishlistBindingImpl extends CartItemBinding implements PositionClickListener.ClickCallback {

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
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemWishlistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root row, the image, three text views and the button at index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemWishlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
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
        // Source ids 1 and 2 identify the row and the button; onItemClick branches on them.
        mCallback4 = new PositionClickListener(this, 1);
        mCallback5 = new PositionClickListener(this, 2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 is the highest flag here, so the first rebind after construction both fills
            // the views and attaches the click listeners.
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
        // The presenter and the view model are matched by separate BR ids; any other id returns
        // false.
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
            // The presenter bit 0x1 lies outside both masks in executeBindings, so setting only
            // the presenter causes a rebind that writes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WishlistItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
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
        WishlistItemViewModel viewModel = this.viewModel;
        String viewModelImage = null;
        String viewModelName = null;
        String viewModelPrice = null;
        String viewModelAvailability = null;

        // Mask 0x6 passes for a view model change or a full refresh; e.g. flags of 0x1 from
        // setPresenter alone give 0x1 & 0x6 = 0 and skip these reads.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            // read viewModel.getImage() ... viewModel.getAvailability()
            viewModelImage = viewModel.getImage();
            viewModelName = viewModel.getName();
            viewModelPrice = viewModel.getPrice();
            viewModelAvailability = viewModel.getAvailability();
        }
        // The views are written even when the view model is null, so the row shows null texts and
        // loadImage gets a null image value.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingUtils.loadImage(this.mboundView1, viewModelImage);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPrice);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAvailability);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback4);
            this.mboundView5.setOnClickListener(mCallback5);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        WishlistItemViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Any source id other than 1, which here can only be 2 from the button, is treated as a
        // delete.
        if (sourceId == 1) {
            viewModel.onItemClick();
        } else {
            viewModel.onDeleteClick();
        }
    }
}
