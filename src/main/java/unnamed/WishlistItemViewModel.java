/*
 * Wraps one product for a wishlist card. Name and image are read straight from the product. Price
 * and availability come back null whenever the matching flag given to the constructor is false, so
 * the card can leave them out. Both taps pass the product on to the listener, which decides what
 * opening and deleting mean.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * View model of one wishlist card: the product's name, image, price and availability (each shown
 * as the shop's settings allow), a tap to open it and a button to take it off the wishlist.
 */
public class WishlistItemViewModel {
    private final Product product;
    private final ProductItemClickListener listener;
    private final boolean showPrice;
    private final boolean showAvailability;

    /**
     * The context argument is not kept; only the product, the listener and the two flags are
     * stored, and none of them changes afterwards.
     */
    public WishlistItemViewModel(BaseActivity context, Product product, ProductItemClickListener listener,
                                  boolean showPrice, boolean showAvailability) {
        this.product = product;
        this.listener = listener;
        this.showPrice = showPrice;
        this.showAvailability = showAvailability;
    }

    public String getName() {
        return product.fetchName();
    }

    public String getImage() {
        return product.fetchImage();
    }

    public String getPrice() {
        return showPrice ? product.fetchDiscountedPrice() : null;
    }

    public String getAvailability() {
        return showAvailability ? product.fetchAvailabilityTitle() : null;
    }

    public void onItemClick() {
        listener.onItemSelected(product);
    }

    public void onDeleteClick() {
        listener.showDeleteDialog(product);
    }

    public interface ProductItemClickListener {
        void onItemSelected(Product product);

        void showDeleteDialog(Product product);
    }
}
