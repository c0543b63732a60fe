/*
 * Adds to the shared product model the name, price and availability a card shows. Price and
 * availability come back null when the matching setting is off. Two constructors accept two
 * listener shapes. The second wraps a ProductListener in a ProductClickListener and then runs the
 * first.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A product card: what it shows, as the shop's settings allow, and its tap.
 */
public class ProductItemViewModel extends ProductViewModel {

    private final boolean showPrices;
    private final boolean showAvailability;

    public ProductItemViewModel(BaseActivity context, Product product, ProductClickListener listener,
                              boolean isWishlistAvailable, boolean showPrices, boolean showAvailability) {
        // Only the selection method reaches the base class, as a method reference. The two flags
        // go both to the base class and to the fields here.
        super(context, listener::onProductSelected, product, showPrices, showAvailability);
        this.showPrices = showPrices;
        this.showAvailability = showAvailability;
    }

    public ProductItemViewModel(BaseActivity context, Product product, ProductListener listener,
                              boolean isWishlistAvailable, boolean showPrices, boolean showAvailability) {
        // The adapter forwards each call to the matching ProductListener method, so
        // onProductSelected becomes onProductClick.
        this(context, product, new ProductClickListener() {
            @Override
            public void onProductSelected(Product selected) {
                listener.onProductClick(selected);
            }

            @Override
            public void showError(String error) {
                listener.showError(error);
            }
        }, isWishlistAvailable, showPrices, showAvailability);
    }

    public String getName() {
        return product.getName();
    }

    public String getPrice() {
        // With showPrices false this returns null whatever the product's price, so an empty price
        // string is never returned for a hidden price.
        return showPrices ? product.getDiscountedPrice() : null;
    }

    public String getAvailability() {
        return showAvailability ? product.getAvailabilityTitle() : null;
    }

    public interface ProductClickListener {
        void onProductSelected(Product product);

        void showError(String error);
    }

    public interface ProductListener {
        void onProductClick(Product product);

        void showError(String error);
    }
}
