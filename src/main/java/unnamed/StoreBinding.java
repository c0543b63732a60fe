/*
 * Holds the store screen's views: a content area, a details view holding the included
 * StoreLayoutBinding, an empty-state text and the toolbar, plus the StoreDetailViewModel its
 * subclass binds. Fields are final and set once from the constructor in parameter order, and
 * setViewModel is left to the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class StoreBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final LinearLayout detailsView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final StoreLayoutBinding storeDetails;

    @Nullable
    protected StoreDetailViewModel viewModel;

    protected StoreBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentView, LinearLayout detailsView, TextView emptyView, StyleableToolbar toolbar, StoreLayoutBinding storeDetails) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.detailsView = detailsView;
        this.emptyView = emptyView;
        this.toolbar = toolbar;
        this.storeDetails = storeDetails;
    }

    public abstract void setViewModel(@Nullable StoreDetailViewModel viewModel);
}
