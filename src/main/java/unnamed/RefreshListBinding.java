/*
 * Exposes the views of a swipe-to-refresh list screen (recycler view, title text, outer frame,
 * progress bar and refresh layout) as public final fields for callers to drive directly. No layout
 * variables are bound, and the subclass only fills these references.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;

public abstract class RefreshListBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ColoredPrimaryProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * localFieldCount reserves observable slots in ViewDataBinding. RefreshListBindingImpl passes
     * 0 because it tracks no observables.
     */
    protected RefreshListBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView, TextView titleText, FrameLayout container,
                                 ColoredPrimaryProgressBar progressBar, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.container = container;
        this.progressBar = progressBar;
        this.refreshLayout = refreshLayout;
    }
}
