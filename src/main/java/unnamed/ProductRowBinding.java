/*
 * Data-binding base for a category row. It exposes the product list view and declares setPresenter
 * for a ProductRowPresenter.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductRowBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Null until a concrete binding assigns it, so readers must allow for a row with no presenter.
     */
    @Nullable
    protected ProductRowPresenter presenter;

    protected ProductRowBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setPresenter(@Nullable ProductRowPresenter presenter);
}
