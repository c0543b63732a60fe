package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.R;

/**
 * Product grid with a trailing loading row. View types 1 and 2 come from
 * LoadMoreAdapter.getItemViewType.
 */
public class ProductListAdapter extends LoadMoreAdapter<Product> implements ProductItemViewModel.ProductClickListener {

    private final ProductsFragment fragment;
    private final BaseActivity context;

    // Cached boolean values
    private final boolean isWishlistAvailable;
    private final boolean showPrices;
    private final boolean showAvailability;

    /**
     * Construct the adapter.
     *
     * @param fragment The fragment, may be null.
     * @param context  The context.
     */
    public ProductListAdapter(ProductsFragment fragment, BaseActivity context) {
        this.fragment = fragment;
        this.context = context;

        // The shop settings are read only once, here. With no settings, wishlist, prices and
        // availability are all off, and later changes need a new adapter.
        final ShopSettings settings = SettingsProvider.getShopSettings(context);

        isWishlistAvailable = settings != null && settings.isWishlistEnabled();
        showPrices = settings != null && settings.arePricesVisible();
        showAvailability = settings != null && settings.isAvailabilityVisible();
    }

    /**
     * Inflate the items item layout based on the viewType.
     *
     * @param parent   The parent ViewGroup.
     * @param viewType The type of view (1 item, 2 loading).
     * @return A new ProductViewHolder instance.
     */
    public ProductViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {

            case 1:
            // Any type other than 2 gets the product card layout, but only type 1 gets a binding
            // in ProductViewHolder.
            default: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_product, parent, false);
                break;
            }
            case 2: {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_product_loading, parent, false);
                break;
            }

        }

        // Return a new holder instance
        return new ProductViewHolder(view, viewType);
    }

    @Override
    public void onProductSelected(Product product) {
        // Open the product details
        if (this.fragment != null) {
            fragment.onProductSelected(product.fetchId());
        } else {
            context.getNavigator().openProduct(product.fetchId());
        }
    }

    @Override
    public void showError(String error) {
        // Shows the error with a single OK button that has no listener.
        DialogFactory.showMessage(context,
                context.getString(R.string.all_ops),
                error,
                context.getString(android.R.string.ok),
                null);
    }

    public void refreshItem(Product product) {
        // Matches by id, then notifies the position of the listed item with that id.
        for (Product item : items)
            if (item.fetchId() == product.fetchId())
                notifyItemChanged(items.indexOf(item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final Product product = items.get(position);

        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        // Null marks the loading row, whose holder has no binding, so that row must not be
        // touched.
        if (product != null) {
            // get the items binding
            holder.getBinding().setViewModel(new ProductItemViewModel(context, product, this,
                    isWishlistAvailable, showPrices, showAvailability));
            // notify changes
            holder.getBinding().executePendingBindings();

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * Provide a direct reference to each of the views within a items item,
     */
    public static class ProductViewHolder extends RecyclerView.ViewHolder {
        private ProductBinding binding;

        ProductViewHolder(View itemView, int viewType) {
            super(itemView);

            // Only product items have a binding, the loading item has none
            if (viewType == 1)
                this.binding = DataBindingUtil.bind(itemView);
        }

        /**
         * Null for loading holders.
         */
        ProductBinding getBinding() {
            return binding;
        }
    }

}
