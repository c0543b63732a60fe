/*
 * Binds a HomeProductsViewModel to a section header, with a title and an action text above a
 * RecyclerView found by id. setViewModel sets bit 1 and invalidateAll resets the mask to bit 2.
 * executeBindings clears the mask under the instance lock, sets title text and visibility on
 * either bit, and attaches the click listener to the action view only on bit 2. The RecyclerView
 * is handed to the base class and gets nothing in executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;

/**
 * Title row with an action view above a RecyclerView, backed by HomeProductsViewModel. Bits: 1 means
 * the view model was set, 2 means the initial bind.
 */
public class RecyclerListItemBinding extends RecyclerViewListBinding implements PositionClickListener.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private final TextView titleView;
    private final TextView actionView;
    private final LinearLayout container;
    private final View.OnClickListener clickCallback;
    // 1: view model set, 2: initial bind
    private long dirtyFlags = -1L;

    static {
        viewsWithIds = new SparseIntArray();
        // The list is located by id into slot 3, after the three tagged views in slots 0 to 2.
        viewsWithIds.put(R.id.home_products_list, 3);
    }

    public RecyclerListItemBinding(DataBindingComponent bindingComponent, View rootView) {
        // Four slots: the tagged container, title and action view, plus the list by id.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includes, viewsWithIds));
    }

    private RecyclerListItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        super(bindingComponent, rootView, 0, (RecyclerView) boundViews[3]);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[1];
        this.titleView.setTag(null);
        this.actionView = (TextView) boundViews[2];
        this.actionView.setTag(null);
        this.setRootTag(rootView);
        this.clickCallback = new PositionClickListener(this, 1);
        // Sets the mask to 2, so the first pass binds the title and wires the action listener.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // Only the action view, not the container, carries this listener; a tap with no model set
        // is ignored.
        HomeProductsViewModel listItemViewModel = this.viewModel;
        boolean hasViewModel = listItemViewModel != null;
        if (hasViewModel) {
            listItemViewModel.onActionClick();
        }
    }

    @Override
    public void setViewModel(HomeProductsViewModel listItemViewModel) {
        this.viewModel = listItemViewModel;
        RecyclerListItemBinding recyclerListItemBinding = this;
        synchronized (recyclerListItemBinding) {
            // The lock pairs with the read-and-clear in executeBindings, so a model set mid-pass
            // is bound in the next one.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public void executeBindings() {
        long l;
        RecyclerListItemBinding recyclerListItemBinding = this;
        synchronized (recyclerListItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean titleVisible = false;
        String title = null;
        HomeProductsViewModel listItemViewModel = this.viewModel;
        // Example: with no model ever set, the first pass sees mask 2, so the title gets null text
        // and visibility false.
        long l2 = 3L & l;
        if (l2 != 0L && listItemViewModel != null) {
            titleVisible = listItemViewModel.isTitleVisible();
            title = listItemViewModel.getTitle();
        }
        if (l2 != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingUtils.setViewVisible((View)this.titleView, titleVisible);
        }
        if ((2L & l) != 0L) {
            // Attached once, since only invalidateAll sets bit 2.
            this.actionView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        RecyclerListItemBinding recyclerListItemBinding = this;
        synchronized (recyclerListItemBinding) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        RecyclerListItemBinding recyclerListItemBinding = this;
        synchronized (recyclerListItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HomeProductsViewModel) variable);
            return true;
        }
        return false;
    }
}
