/*
 * Writes the cart or wishlist badge count through BadgeCounts, then posts "BADGE_UPDATE" with true
 * on the EventBus so listeners can redraw. The count is always stored before the event is posted.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class BadgeUtils {

	public static void resetCartBadgeCount(Context context) {
		BadgeCounts.setCartBadgeCount(context, 0);
		EventBus.getInstance().post("BADGE_UPDATE", true);
	}

	public static void setWishlistBadgeCount(Context ctx, int count) {
		BadgeCounts.setWishlistBadgeCount(ctx, count);
		EventBus.getInstance().post("BADGE_UPDATE", true);
	}

	/**
	 * The badge shows total quantity, not product lines: lines with quantities 2 and 3 give 5, and
	 * an empty cart gives 0.
	 */
	public static void updateBadgeFromCart(Context ctx, Cart cart) {

		List<CartProduct> cartProductList = cart.readProducts();

		int total = 0;

		for (int i = 0; i < cartProductList.size(); i++)
			total += cartProductList.get(i).getQuantity();

		BadgeCounts.setCartBadgeCount(ctx, total);

		EventBus.getInstance().post("BADGE_UPDATE", true);
	}

	public static void clearBadgeCount(Context context) {
		BadgeCounts.clearBadgeCount(context);
		EventBus.getInstance().post("BADGE_UPDATE", true);
	}
}
