package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding exposing a RecyclerView and a HomeBrandsViewModel. getViewModel returns null until
 * setViewModel is called.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {
    protected HomeBrandsViewModel viewModel;

    public final RecyclerView recyclerView;

    protected RecyclerViewBinding(Object object, View view, int n, RecyclerView recyclerView) {
        super(object, view, n);
        this.recyclerView = recyclerView;
    }

    public HomeBrandsViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(HomeBrandsViewModel viewModel);
}
