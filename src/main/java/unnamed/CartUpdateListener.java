package unnamed;

/**
 * Told when CartManager has stored a cart from the server.
 */
public interface CartUpdateListener {
    /**
     * @param cart the stored cart, or null when it could not be stored
     */
    void onCartUpdated(Cart cart);
}
