/*
 * Binds the product info screen's layout to a ProductDescriptionHelper. The long and short
 * descriptions are rendered from HTML into two text views, and each text view and the list are
 * shown or hidden by the helper's has* checks. Setting the view model or calling invalidateAll
 * sets a dirty bit and requests a rebind. executeBindings later takes and clears the bits under
 * the lock and then applies the values. The toolbar and list go to the base class, while the root
 * and the two text views stay here.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityProductInfoBindingImpl extends ActivityProductInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array: slot 1 is the toolbar and slot 4 the
        // list. Slots 0, 2 and 3 carry no id and are found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recyclerView, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityProductInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, 0 to 4, match the highest index read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProductInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (StyleableToolbar) bindings[1]
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // Bit 0x2 means a full rebind and setViewModel uses 0x1, so the mask 0x3 in
            // executeBindings catches either one.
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
            setViewModel((ProductDescriptionHelper) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProductDescriptionHelper viewModel) {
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
        ProductDescriptionHelper viewModel = this.viewModel;
        // With a null helper nothing is written, so the views keep what they showed before.
        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so all five
        // view updates run.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // Html.fromHtml is called only when hasLongDescription is true. Otherwise the text is
            // set to null, and the next line passes false to setViewVisible.
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.hasLongDescription() ? Html.fromHtml(viewModel.getLongDescription()) : null);
            BindingUtils.setViewVisible(this.mboundView2, viewModel.hasLongDescription());
            TextViewBindingAdapter.setText(this.mboundView3, viewModel.hasShortDescription() ? Html.fromHtml(viewModel.getShortDescription()) : null);
            BindingUtils.setViewVisible(this.mboundView3, viewModel.hasShortDescription());
            BindingUtils.setViewVisible(this.recyclerView, viewModel.hasAttributes());
        }
    }
}
