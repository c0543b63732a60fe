/*
 * Binds a HomeBrandsViewModel to a header row of title and action text placed above a RecyclerView
 * that is looked up by id rather than by tag. Bit 1 comes from setViewModel and bit 2 from
 * invalidateAll. Each executeBindings pass takes the mask under the lock and zeroes it, refreshes
 * title text and visibility when either bit is set, and on bit 2 attaches the listener to the
 * action view. Nothing is bound to the RecyclerView here; it is only stored in the base class.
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
 * Title row with an action view above a RecyclerView, backed by HomeBrandsViewModel. Bits: 1 means the
 * view model was set, 2 means the initial bind.
 */
public class RecyclerTextItemBinding extends RecyclerViewBinding implements PositionClickListener.ClickCallback {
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
        // Slot 3 is filled by id lookup; slots 0 to 2 come from the tagged container, title and
        // action view.
        viewsWithIds.put(R.id.home_brands_list, 3);
    }

    public RecyclerTextItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, includes, viewsWithIds));
    }

    private RecyclerTextItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] boundViews) {
        // 0 observed fields, matching onFieldChange always returning false.
        super(bindingComponent, rootView, 0, (RecyclerView) boundViews[3]);
        this.container = (LinearLayout) boundViews[0];
        this.container.setTag(null);
        this.titleView = (TextView) boundViews[1];
        this.titleView.setTag(null);
        this.actionView = (TextView) boundViews[2];
        this.actionView.setTag(null);
        this.setRootTag(rootView);
        this.clickCallback = new PositionClickListener(this, 1);
        // Replaces the starting -1 with 2 so the first pass is a full initial bind.
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int n, View view) {
        // Taps on the action view reach onActionClick only once a model is set.
        HomeBrandsViewModel viewModel = this.viewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onActionClick();
        }
    }

    @Override
    public void setViewModel(HomeBrandsViewModel viewModel) {
        this.viewModel = viewModel;
        RecyclerTextItemBinding recyclerTextItemBinding = this;
        synchronized (recyclerTextItemBinding) {
            // OR keeps a pending bit 2: a model set before the first pass gives mask 3, binding
            // title and listener together.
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
        RecyclerTextItemBinding recyclerTextItemBinding = this;
        synchronized (recyclerTextItemBinding) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean titleVisible = false;
        String title = null;
        HomeBrandsViewModel viewModel = this.viewModel;
        // Example: a later setViewModel leaves mask 1, so 3 & 1 = 1 refreshes the title but 2 & 1
        // = 0 skips the listener.
        long l2 = 3L & l;
        if (l2 != 0L && viewModel != null) {
            titleVisible = viewModel.isTitleVisible();
            title = viewModel.getTitle();
        }
        if (l2 != 0L) {
            // A null model still reaches here on a flagged pass, setting null text and visibility
            // false.
            TextViewBindingAdapter.setText(this.titleView, title);
            BindingUtils.setViewVisible((View)this.titleView, titleVisible);
        }
        if ((2L & l) != 0L) {
            this.actionView.setOnClickListener(this.clickCallback);
        }
    }

    @Override
    public void invalidateAll() {
        RecyclerTextItemBinding recyclerTextItemBinding = this;
        synchronized (recyclerTextItemBinding) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        RecyclerTextItemBinding recyclerTextItemBinding = this;
        synchronized (recyclerTextItemBinding) {
            if (this.dirtyFlags == 0L) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((HomeBrandsViewModel) variable);
            return true;
        }
        return false;
    }
}
