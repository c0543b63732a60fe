package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;

/**
 * One row per category. Each row holds its own horizontal list, which the presenter attaches
 * through bindAdapter.
 */
public class ProductRowAdapter extends RecyclerView.Adapter implements ProductRowPresenter
        .ProductRowListener {
    private final ArrayList<Category> items;
    private final BaseActivity context;
    private final CategorySelectionListener listener;

    public ProductRowAdapter(BaseActivity context, CategorySelectionListener listener) {
        super();
        items = new ArrayList<>();
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductRowViewHolder)holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ProductRowViewHolder extends RecyclerView.ViewHolder implements ProductRowPresenter
            .ProductRowHolder {
        private ProductRowBinding binding;

        ProductRowViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        ProductRowBinding getBinding() {
            return binding;
        }

        @Override
        public void bindAdapter(RealmListAdapter adapter) {
            // Every call installs a new horizontal, non-reversed layout manager on the row's inner
            // list.
            this.binding.recyclerView.setLayoutManager(
                    new LinearLayoutManager(binding.getRoot().getContext(), LinearLayoutManager
                            .HORIZONTAL, false));
            // Lets the inner list skip re-measuring itself when its content changes. This holds
            // only while the row's height does not depend on how many products it shows.
            this.binding.recyclerView.setHasFixedSize(true);
            this.binding.recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Create a view holder based on the viewType
     *
     * @param parent   Parent UI element
     * @param viewType View type
     * @return A ProductRowViewHolder to be used on a RecyclerView
     */
    public ProductRowViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_category, parent, false);

        return new ProductRowViewHolder(v);
    }

    /**
     * Bind relevant controls with their corresponding information
     *
     * @param holder   Holder containing the UI binding, according to the type of view
     * @param position Position
     */
    public void bindViewHolder(ProductRowViewHolder holder, int position) {
        Category category = items.get(position);

        // A null category is not bound.
        if (category != null) {
            // The last-row flag is true only for the final position; with 4 categories, only
            // position 3. It is computed when the row is bound.
            holder.getBinding().setPresenter(new ProductRowPresenter(context, this, holder,
                    category.getId(), (position == getItemCount() - 1)));
            holder.getBinding().executePendingBindings();
        }
    }

    /**
     * Add a new item to the adapter
     *
     * @param item element to add
     */
    public void addItem(Category item) {
        items.add(item);
        // Rows keep insertion order; the new last position is notified, and the row before it
        // is bound again so that it is no longer the last.
        notifyItemInserted(items.size() - 1);
        if (items.size() > 1)
            notifyItemChanged(items.size() - 2);
    }

    /**
     * Nothing has to happen when a row reports it is bound.
     */
    @Override
    public void onBound() {

    }

    /**
     * Forwards click events on a category to the user-defined listener
     *
     * @param category Clicked category
     */
    @Override
    public void onItemClicked(Category category) {
        // With no listener, category clicks are ignored.
        if (listener != null)
            listener.onCategorySelected(category.getId(), category.getName(), category.getType());
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
