package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding exposing a RecyclerView and a HomeProductsViewModel. getViewModel returns null until
 * setViewModel is called.
 */
public abstract class RecyclerViewListBinding extends ViewDataBinding {
    protected HomeProductsViewModel viewModel;

    public final RecyclerView recyclerView;

    protected RecyclerViewListBinding(Object object, View view, int n, RecyclerView recyclerView) {
        super(object, view, n);
        this.recyclerView = recyclerView;
    }

    public HomeProductsViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(HomeProductsViewModel listItemViewModel);
}
