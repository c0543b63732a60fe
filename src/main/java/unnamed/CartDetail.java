package unnamed;

import io.realm.RealmObject;

/**
 * Stored cart data that clearCart removes with the cart.
 */
public class CartDetail extends RealmObject {
}
