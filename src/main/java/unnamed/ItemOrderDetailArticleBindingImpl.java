/*
 * Binds an OrderDetailPresenter to an order article row: a root LinearLayout and three TextViews
 * for name, quantity and price. The presenter is set only through setPresenter, which sets dirty
 * bit 1 and requests a rebind; executeBindings clears the flags and, when a presenter is present,
 * writes the texts and shows the quantity view only when a quantity exists. Nothing is observed,
 * so changed values reach the views only after another setPresenter or invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemOrderDetailArticleBindingImpl extends OrderDetailBinding {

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

    public ItemOrderDetailArticleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three TextViews at 1 to 3, read in that order by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemOrderDetailArticleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are tracked, since onFieldChange never handles one.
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
            // Bit 1 doubles as the new-presenter bit set by setPresenter; executeBindings does not
            // tell them apart.
            mDirtyFlags = 0x1L;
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
        // Every id returns false here, so a generic setVariable call never stores a presenter;
        // only setPresenter does.
        variableSet = false;
        return variableSet;
    }

    @Override
    public void setPresenter(@Nullable OrderDetailPresenter presenter) {
        this.presenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // No notifyPropertyChanged is sent here; the rebind alone refreshes the views.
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
        OrderDetailPresenter presenter = this.presenter;
        // A null presenter returns early and leaves the previous article's texts showing.
        if (presenter == null)
            return;
        mboundView1.setText(presenter.getName());
        mboundView2.setText(presenter.getQuantity());
        // getQuantity is called a second time here; a null result hides the quantity view, which
        // still received the null text on the line above.
        BindingUtils.setViewVisible(mboundView2, presenter.getQuantity() != null);
        mboundView3.setText(presenter.getPrice());
    }
}
