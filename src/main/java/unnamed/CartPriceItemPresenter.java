/*
 * Hands a CartTotal's label and its amount, already formatted as text, to the bound total row
 * unchanged.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presents one total row of the cart (item_cart_total).
 */
public class CartPriceItemPresenter {
    private final CartTotal cartTotal;

    public CartPriceItemPresenter(BaseActivity context, CartTotal cartTotal) {
        this.cartTotal = cartTotal;
    }

    public String getLabel() {
        return cartTotal.getLabel();
    }

    public String getValue() {
        return cartTotal.getValue();
    }
}
