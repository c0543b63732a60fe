/*
 * Binds one row of the cart tab and routes its actions to a CartProductListener. A new spinner
 * quantity goes to updateQuantity. The remove button asks to confirm removing a product, or
 * removes a rule by its code. Each call reads the stored CartProduct or CartRule, and only one of
 * the two is set.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Presents one row of the cart tab: a cart product (item_cart), with its quantity spinner and
 * remove button, or a cart rule (item_cart_discount), which can be removed. One of the two is null.
 */
public class CartProductItemPresenter {
    private final CartProduct cartProduct;
    private final CartRule cartRule;
    private final CartProductListener listener;

    public CartProductItemPresenter(BaseActivity context, CartProduct cartProduct, CartRule cartRule,
                                    CartProductListener listener) {
        this.cartProduct = cartProduct;
        this.cartRule = cartRule;
        this.listener = listener;
    }

    public String getName() {
        return cartProduct != null ? cartProduct.getName() : cartRule.getName();
    }

    public String getAttributes() {
        return cartProduct.getAttributes();
    }

    public String getImage() {
        return cartProduct.getImage();
    }

    /**
     * The line's total, or the rule's discount.
     */
    public String getPrice() {
        return cartProduct != null ? cartProduct.getTotalPrice() : cartRule.getValue();
    }

    /**
     * The spinner lists the quantities from the minimum up, so the quantity's position is offset
     * by the minimum.
     */
    public int getQuantityPosition() {
        // Example: with minimum 2 and quantity 5, the spinner shows position 3.
        return cartProduct.getQuantity() - cartProduct.getMinimumQuantity();
    }

    /**
     * Only a quantity other than the line's own is sent on.
     */
    public void onQuantitySelected(int position) {
        // Reverses getQuantityPosition: position 3 with minimum 2 gives quantity 5.
        int quantity = position + cartProduct.getMinimumQuantity();
        // Without this check, picking the current quantity again would send a change of 0 to the
        // server.
        if (quantity != cartProduct.getQuantity())
            listener.updateQuantity(cartProduct, quantity);
    }

    public void onRemoveClick() {
        // A product goes through a confirmation first, while a rule is removed straight away by
        // its code.
        if (cartProduct != null)
            listener.confirmRemoveProduct(cartProduct);
        else
            listener.removeCoupon(cartRule.getCode());
    }

    public interface CartProductListener {
        void removeProduct(CartProduct cartProduct);

        void updateQuantity(CartProduct cartProduct, int quantity);

        void removeCoupon(String coupon);

        void confirmRemoveProduct(CartProduct cartProduct);
    }
}
