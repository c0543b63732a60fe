/*
 * Passes every cart JSON from the server into the repository and reports the result. setCart
 * clears a stored cart whose id differs, saves the new cart asynchronously, posts on the event bus
 * whether it holds products, then calls the listener. getInstance lazily creates one shared
 * manager without analytics; other managers are built with a tracker.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Keeps the app's cart in step with the server: every cart the server returns is stored (which
 * also refreshes the cart badge), and the screens hear whether the cart is now empty. A screen's
 * own cart manager (BaseActivity.getCartManager) also tells its analytics of the cart's changes.
 */
public class CartManager {
    private static CartManager instance;

    private final AnalyticsTracker analytics;

    /**
     * analytics is null for the shared manager of getInstance, which only stores carts.
     */
    public CartManager(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    public static CartManager getInstance() {
        if (instance == null)
            instance = new CartManager(null);
        return instance;
    }

    /**
     * The customer removed the product from the cart.
     */
    public void onProductRemoved(int productId) {
        analytics.logRemoveFromCart(productId);
    }

    /**
     * Stores the cart JSON of a server answer, posts CART_EMPTY, then tells the listener (may be
     * null).
     */
    public void setCart(BaseActivity activity, JsonObject cartJson, final CartUpdateListener listener) {
        // A cart of another id (the new one after an order or a logout) takes the stored one's place
        Cart stored = ShopRepository.getInstance().getCart();
        // Example: with a stored cart of id 12, an answer with id 15 clears the old cart first; an
        // answer with the same id goes straight to the save.
        if (stored != null && stored.readId() != ApiSupport.toIntSafe(cartJson.get("id")))
            ShopRepository.getInstance().clearCart();
        ShopRepository.getInstance().saveCartAsync(activity, cartJson, cart -> {
            // A cart that could not be stored posts nothing, but the listener is still called,
            // with null.
            if (cart != null)
                EventBus.getInstance().post("CART_EMPTY", cart.readProducts().isEmpty());
            if (listener != null)
                listener.onCartUpdated(cart);
        });
    }
}
