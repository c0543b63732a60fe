/*
 * Static helpers that keep the two counts as int keys in one private SharedPreferences store. A
 * read returns 0 when nothing was saved, and writes use apply, so they return before reaching
 * disk.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The counts the tab bar shows: the units in the cart and the products in the wishlist.
 */
public class BadgeCounts {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("BadgePreferences", Context.MODE_PRIVATE);
    }

    public static int getCartBadgeCount(Context context) {
        return prefs(context).getInt("cart", 0);
    }

    public static void setCartBadgeCount(Context context, int count) {
        prefs(context).edit().putInt("cart", count).apply();
    }

    public static int getWishlistBadgeCount(Context context) {
        return prefs(context).getInt("wishlist", 0);
    }

    public static void setWishlistBadgeCount(Context context, int count) {
        prefs(context).edit().putInt("wishlist", count).apply();
    }

    /**
     * Removes every key in the store, so both counts read back as 0 afterwards.
     */
    public static void clearBadgeCount(Context context) {
        prefs(context).edit().clear().apply();
    }
}
