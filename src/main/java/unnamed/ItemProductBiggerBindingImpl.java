/*
 * Binds a ProductItemViewModel to a product row with three text views and an image: name, price,
 * availability and an image loaded from a URL. Clicking the root row forwards to onItemClick on
 * whichever view model is set at that moment. setViewModel marks bit 0x1 and invalidateAll marks
 * bit 0x2. executeBindings skips all work when neither bit is set and otherwise rewrites every
 * view. No local fields are observed, so changes inside the view model show only after
 * setViewModel or invalidateAll is called again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProductBiggerBindingImpl extends ProductBiggerBinding {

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
    @NonNull
    private final ImageView mboundView4;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemProductBiggerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots: index 0 is the root, 1 to 3 are the text views and 4 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemProductBiggerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // The listener is attached once here rather than in executeBindings, and it checks for
        // null because the view model may be unset when the row is tapped.
        this.mboundView0.setOnClickListener(v -> { if (viewModel != null) viewModel.onItemClick(); });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.viewModel == variableId) {
            setViewModel((ProductItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductItemViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Early exit when no bit in 0x3 is set, e.g. when executeBindings runs again after the
        // flags were already cleared.
        if ((dirtyFlags & 0x3L) == 0) {
            return;
        }
        ProductItemViewModel viewModel = this.viewModel;
        // A null view model passes null to every view: the text views get null text and loadImage
        // gets a null URL, so the row does not keep the previous item's text.
        TextViewBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getName() : null);
        TextViewBindingAdapter.setText(this.mboundView2, viewModel != null ? viewModel.getPrice() : null);
        TextViewBindingAdapter.setText(this.mboundView3, viewModel != null ? viewModel.getAvailability() : null);
        BindingUtils.loadImage(this.mboundView4, viewModel != null ? viewModel.getImageUrl() : null);
    }
}
