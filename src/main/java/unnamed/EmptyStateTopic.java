/*
 * A plain enum of four constants without fields or methods.
 */
package unnamed;

/**
 * What an empty state or a result screen is about. BindingUtils.setStatusIcon picks its icon.
 */
public enum EmptyStateTopic {
    CART,
    WISHLIST,
    PAYMENT_OK,
    PAYMENT_FAILED
}
