package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding exposing a RecyclerView and a ListViewModel2. getViewModel returns null until
 * setViewModel is called.
 */
public abstract class RecyclerViewBinding extends ViewDataBinding {
    protected ListViewModel2 viewModel;

    public final RecyclerView recyclerView;

    protected RecyclerViewBinding(Object object, View view, int n, RecyclerView recyclerView) {
        super(object, view, n);
        this.recyclerView = recyclerView;
    }

    public ListViewModel2 getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(ListViewModel2 listViewModel2);
}
