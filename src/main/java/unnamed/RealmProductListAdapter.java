/*
 * Shows products from a live Realm collection, using either the compact or the bigger product
 * layout for every row, chosen by one flag fixed at construction. Each bind builds a
 * ProductItemViewModel for the product and hands it to the row's binding. The adapter itself is
 * passed as the product listener, so taps open the product screen and errors appear as an alert.
 * Whether prices and availability show comes from the shop settings read once in the constructor,
 * and maxNumber can cap the item count.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.OrderedRealmCollection;

// adapter for a list of products, shown in a compact or in a bigger layout
public class RealmProductListAdapter extends RealmListAdapter implements ProductItemViewModel.ProductListener {

    /**
     * Used to inflate rows, build each view model, read strings and navigate to the product
     * screen.
     */
    protected final BaseActivity activity;
    private final boolean isBiggerVersion;
    private final boolean showPrices;
    private final boolean showAvailability;
    private final boolean isWishlistAvailable;
    /**
     * A value of -1 means no cap, so the full collection is shown.
     */
    private final int maxNumber;


    /**
     * Compact layout with no cap on the item count.
     */
    public RealmProductListAdapter(BaseActivity activity, OrderedRealmCollection<Product> data) {
        this(activity, data, false);
    }


    public RealmProductListAdapter(BaseActivity activity, OrderedRealmCollection<Product> data, boolean
            isBiggerVersion) {
        this(activity, data, isBiggerVersion, -1);
    }

    // maxNumber can be used to return a maximum number of items smaller than the real one
    public RealmProductListAdapter(BaseActivity activity, OrderedRealmCollection<Product> data, boolean
            isBiggerVersion, int maxNumber) {
        // Both flags are true, so the list refreshes on its own when the collection changes,
        // including when an element already in it is modified.
        super(data, true, true);
        this.activity = activity;
        this.maxNumber = maxNumber;
        this.isBiggerVersion = isBiggerVersion;


        // The shop settings are read once here; a later change needs a new adapter. With no
        // settings, prices and availability are both hidden.
        ShopSettings settings = SettingsProvider.getShopSettings(activity);
        // The wishlist is always off for items of this adapter.
        isWishlistAvailable = false;
        showPrices = null != settings && settings.canShowPrices();
        showAvailability = null != settings && settings.canShowAvailability();
    }


    /**
     * The holder is told which layout it got so that its binding cast matches. viewType is not
     * used, since every row of one adapter uses the same layout.
     */
    public ProductViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            if (isBiggerVersion) {
                View biggerProductView = LayoutInflater.from(activity).inflate(R.layout.item_product_bigger, parent, false);
                return new ProductViewHolder(biggerProductView, true);
            } else {
                View itemProductView = LayoutInflater.from(activity).inflate(R.layout.item_product, parent, false);
                return new ProductViewHolder(itemProductView, false);
            }
    }

    public void bindHolder(ProductViewHolder holder, int position) {
        // Positions at or past the collection size are left unbound, which can happen when
        // maxNumber is larger than the collection.
        if (null != getData() && getData().isValid() && getData().size() > position) {
            // The cast is needed because the adapter extends the raw RealmListAdapter type, so
            // getData returns untyped elements.
            final Product product = (Product) getData().get(position);
            if (null != product) {
                if (holder.isBigger()) {
                    // A new view model is built on every bind, so no state carries over between
                    // recycled rows.
                    holder.getBindingBigger().setViewModel(new ProductItemViewModel(activity, product, this, isWishlistAvailable, showPrices, showAvailability));
                    // executePendingBindings applies the new view model at once, so the row shows
                    // the right product before it is drawn, not after the next frame.
                    holder.getBindingBigger().executePendingBindings();
                } else {
                    holder.getBinding().setViewModel(new ProductItemViewModel(activity, product, this, isWishlistAvailable, showPrices, showAvailability));
                    holder.getBinding().executePendingBindings();
                }
            }
        }
    }


    @Override
    public void onProductClick(final Product product) {
        // Opens the product screen by the product's id; product must not be null.
        activity.getNavigator().openProduct(product.fetchId());
    }


    @Override
    public void showError(String textError) {
        // Shows the error in an alert with a single OK button and no action on dismiss.
        DialogFactory.showAlert(activity, activity.getString(R.string.error_title), textError, activity.getString(android.R.string.ok), null);
    }


    @Override
    public int getItemCount() {
        // Any value other than -1 is returned as it is. HomeSectionsAdapter passes the smaller of
        // two grid rows and the product count, for example 6 for 3 columns and 10 products.
        return (maxNumber == -1) ? super.getItemCount() : maxNumber;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a ProductViewHolder.
        bindHolder((ProductViewHolder) holder, position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The choice of layout lives in buildViewHolder.
        return buildViewHolder(parent, viewType);
    }

    /**
     * Holds exactly one of the two bindings, chosen by isBigger; the other stays null.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        /**
         * Fixed at creation to match the inflated layout, so bindHolder knows which of the two
         * bindings is set.
         */
        private final boolean isBigger;

        private ProductBiggerBinding bindingBigger;
        private ProductBinding binding;

        public ProductViewHolder(View itemView, boolean isBigger) {
            super(itemView);
            this.isBigger = isBigger;
            // The cast below must match the layout inflated in buildViewHolder, or it throws
            // ClassCastException.
            ViewDataBinding bindingObj = DataBindingUtil.bind(itemView);

            if (isBigger) {
                bindingBigger = (ProductBiggerBinding) bindingObj;
            } else {
                binding = (ProductBinding) bindingObj;
            }
        }

        boolean isBigger() {
            return isBigger;
        }

        ProductBinding getBinding() {
            return binding;
        }

        ProductBiggerBinding getBindingBigger() {
            return bindingBigger;
        }
    }
}
