/*
 * Backs the favorites RecyclerView with one Product list. RecyclerView calls onCreateViewHolder,
 * which inflates the item_wishlist row, and onBindViewHolder, which wraps the product at that
 * position in a new WishlistItemViewModel carrying the two visibility flags read once from the
 * shop settings. The adapter is each view model's listener: a tap opens the product through the
 * activity's navigator, and a delete request asks yes or no before handing the product id to the
 * fragment. Pages arrive through addItems, which first drops a trailing null row, and every change
 * redraws the whole list.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Favorites list with its own item array. The price and availability flags are fixed when the
 * adapter is built.
 */
public class WishlistAdapter extends RecyclerView.Adapter implements WishlistItemViewModel.ProductItemClickListener {

    // Array list
    private final ArrayList<Product> items = new ArrayList<>();

    /**
     * Used only to carry out deletions confirmed in the dialog.
     */
    private final FavoritesFragment fragment;
    // Base activity
    private final BaseActivity context;

    // Cached boolean values
    private final boolean showAvailability;
    /**
     * Read once in the constructor, so rows show a change in settings only after a new adapter is
     * built.
     */
    private final boolean showPrices;

    /**
     * Construct the adapter.
     * @param fragment The fragment.
     * @param context The context.
     */
    public WishlistAdapter(FavoritesFragment fragment, BaseActivity context) {
        this.fragment = fragment;
        this.context = context;

        // With no shop settings, both prices and availability are hidden.
        final ShopSettings settings = SettingsProvider.getShopSettings(context);

        showPrices = settings != null && settings.arePricesVisible();
        showAvailability = settings != null && settings.isAvailabilityVisible();
    }

    /**
     * Inflate the item layout.
     *
     * @param parent The parent ViewGroup.
     * @param viewType The type of view.
     * @return A new CartViewHolder instance.
     */
    public CartViewHolder inflateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout params be built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wishlist, parent, false);

        // Return a new holder instance
        return new CartViewHolder(view);
    }

    /**
     * Clear the items from the adapter's data set
     */
    public void clearItems() {
        // Clear items
        items.clear();
        // Notify changes
        notifyDataSetChanged();
    }

    /**
     * Bind the items and the view.
     *
     * @param holder The CartViewHolder instance.
     * @param position The current position.
     */
    public void bindItem(CartViewHolder holder, final int position) {
        // position must lie within items. Null entries are skipped and keep the row's previous
        // view model.
        final Product product = items.get(position);
        if (product != null) {
            // get the items binding
            holder.getBinding().setViewModel(new WishlistItemViewModel(context, product, this, showPrices, showAvailability));
            // notify changes
            holder.getBinding().executePendingBindings();

        }
    }


    /**
     * The product must be non-null, since its id is read directly.
     */
    @Override
    public void onItemSelected(Product product) {
        // A tap opens the product detail by id through the navigator.
        context.getNavigator().openProduct(product.fetchId());
    }

    /**
     * Add the items to the adapter's data set
     * @param items The items to add.
     * @param index The index where to add the items.
     */
    public void addItems(List<Product> items, int index) {
        // A trailing null counts as the loading row: it is dropped and index moves back one. With
        // 5 entries, the last one null, and index 5, the loader is removed and the new items go in
        // at index 4, after the 4 real ones.
        if (this.items.size()>0 && this.items.get(this.items.size()-1) == null){
            this.items.remove(this.items.size()-1);
            index--;
        }
        // index must be between 0 and the current size, or addAll throws
        // IndexOutOfBoundsException.
        this.items.addAll(index, items);
        // Refreshes the whole list, since the insert may also have removed a row.
        notifyDataSetChanged();
    }

    @Override
    public void showDeleteDialog(final Product product) {
        // The dialog only asks. Nothing is removed from items here, so the list changes only when
        // new items are set on the adapter.
        new AlertDialogHelper.AlertDialogBuilder(context)
                .setMessage(context.getString(R.string.delete_product))
                .setNegativeButton(context.getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            // Choosing no leaves the product in the list.
                            @Override public void onClick(DialogInterface dialog, int which) {/* NO-OP */}
                        })
                .setPositiveButton(context.getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletion is passed to the fragment by product id, so fragment
                                // must be non-null here.
                                fragment.deleteProduct(product.fetchId());
                            }
                        })
                .show();
    }

    @Override
    public int getItemCount() {
        // Counts a trailing null loading entry as a row, the one that bindItem skips.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates a CartViewHolder.
        bindItem((CartViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    /**
     * Provide a direct reference to each of the views within a items item,
     */
    public static class CartViewHolder extends RecyclerView.ViewHolder {
        private CartItemBinding binding;

        CartViewHolder(View itemView) {
            super(itemView);

            // bind returns the layout's binding for this view; it is created once here and reused
            // for every product the holder shows.
            this.binding = DataBindingUtil.bind(itemView);
        }

        CartItemBinding getBinding() {
            return binding;
        }
    }
}
