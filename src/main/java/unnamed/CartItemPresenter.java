/*
 * Feeds a read-only summary line from a cart product or a cart rule, whichever is not null. Each
 * getter uses the product's value first. Otherwise it falls back to the rule's value, or returns
 * null where a rule has nothing to show.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presents one read-only line of a cart summary: a cart product or a cart rule (one of the two is
 * null).
 */
public class CartItemPresenter {
    private final BaseActivity context;
    private final CartProduct cartProduct;
    private final CartRule cartRule;

    public CartItemPresenter(BaseActivity context, CartProduct cartProduct, CartRule cartRule,
                             CartItemListener listener) {
        this.context = context;
        this.cartProduct = cartProduct;
        this.cartRule = cartRule;
    }

    public String getName() {
        return cartProduct != null ? cartProduct.getName() : cartRule.getName();
    }

    /**
     * "2 x 10,00 €" for a product, nothing for a rule.
     */
    public String getDetail() {
        // The quantity and the unit price, which is already formatted text, fill the two arguments
        // of cart_item_detail.
        return cartProduct != null ? context.getString(R.string.cart_item_detail, cartProduct.getQuantity(),
                cartProduct.getPrice()) : null;
    }

    public String getImage() {
        return cartProduct != null ? cartProduct.getImage() : null;
    }

    public String getPrice() {
        // A product shows its stored line total rather than its unit price, so 2 at 10,00 shows
        // the line's 20,00.
        return cartProduct != null ? cartProduct.getTotalPrice() : cartRule.getValue();
    }

    /**
     * The adapter that shows the lines.
     */
    public interface CartItemListener {
    }
}
