/*
 * Adapts one product to a list cell. It exposes the product's names, prices and image for binding,
 * holds two observable flags for the badge and the label, and passes a click to the listener.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.base.view.BaseActivity;

public class ProductViewModel {

    protected final Product product;
    protected final BaseActivity activity;
    private final ProductClickListener listener;
    /**
     * Observable so that bound views follow changes; the constructor sets the starting value.
     */
    public ObservableBoolean showBadge = new ObservableBoolean(true);
    public ObservableBoolean showLabel = new ObservableBoolean(true);

    public ProductViewModel( BaseActivity activity, ProductClickListener productClickListener, Product product, boolean showBadge, boolean showLabel) {
        this.activity = activity;
        this.listener = productClickListener;
        this.product = product;
        this.showBadge.set(showBadge);
        this.showLabel.set(showLabel);
    }

    public String getBrandName() {
        return product.fetchManufacturerName();
    }

    public String getProductName() {
        return product.fetchName();
    }

    public String getPriceText() {
        return product.fetchDiscountedPrice();
    }

    public String getOldPriceText() {
        return product.fetchFullPrice();
    }

    public boolean hasDiscount() {
        // True only when both prices exist and differ as strings, so "10.00" against "10.0" counts
        // as a discount.
        return product.fetchFullPrice() != null && product.fetchDiscountedPrice() != null && !product.fetchFullPrice().equals(product.fetchDiscountedPrice());
    }

    public String getImageUrl() {
        // Tablets use the large image when it is present and not empty; phones, and tablets
        // without a large image, get the regular image.
        String imageUrl = product.fetchImage();
        if (MrShopApplication.isTablet() && product.fetchImageLarge() != null && !product.fetchImageLarge().isEmpty())
            imageUrl = product.fetchImageLarge();

        return imageUrl;
    }

    public void onItemClick() {
        // A null product makes the click do nothing.
        if (product != null) {
            listener.onProductClick(product);
        }
    }

    public interface ProductClickListener {
        void onProductClick(Product product);
    }

}
