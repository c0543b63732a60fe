/*
 * Binds a ProductItemViewModel to a product row whose name, price, availability and image views
 * are found by id through sViewsWithIds rather than by binding tags. Clicking the root row calls
 * onItemClick on the current view model. setViewModel and invalidateAll set dirty bits and request
 * a rebind. executeBindings then writes all four views from the view model, or null values when
 * none is set.
 */
package unnamed;

import com.cynenix.mrshop.R;
import android.widget.ImageView;
import android.widget.TextView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemProductBindingImpl extends ProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so mapBindings places these four
        // views at indexes 1 to 4 to match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.price, 2);
        sViewsWithIds.put(R.id.availability, 3);
        sViewsWithIds.put(R.id.image, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    private final TextView name;
    private final TextView price;
    private final TextView availability;
    private final ImageView image;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ItemProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Unlike the root, these views keep their tags; mapBindings located them by id through
        // sViewsWithIds.
        this.name = (TextView) bindings[1];
        this.price = (TextView) bindings[2];
        this.availability = (TextView) bindings[3];
        this.image = (ImageView) bindings[4];
        // The viewModel field is read when the click happens, so taps follow later setViewModel
        // calls and are ignored while none is set.
        mboundView0.setOnClickListener(v -> { if (viewModel != null) viewModel.onItemClick(); });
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
        // The dirty flags are read and cleared but not tested, so every executeBindings call
        // rewrites all four views whatever bit was set.
        ProductItemViewModel vm = viewModel;
        // With a null view model each view gets null: the text views show no text and loadImage
        // receives a null URL.
        name.setText(vm != null ? vm.getName() : null);
        price.setText(vm != null ? vm.getPrice() : null);
        availability.setText(vm != null ? vm.getAvailability() : null);
        BindingUtils.loadImage(image, vm != null ? vm.getImageUrl() : null);
    }
}
