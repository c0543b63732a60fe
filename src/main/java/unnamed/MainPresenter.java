/*
 * Holds the main screen's tab state as observables a layout can bind to. The constructor calls
 * setup, which reads the shop settings to decide whether the favorites tab shows and then
 * refreshes both badge counts from BadgeCounts. setup and updateBadges can be called again later
 * to refresh. Selecting a tab records it, logs a home view for tab 0, and then tells the listener
 * to show it.
 */
package unnamed;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * The main screen's tab bar: Home, Categories, Cart, Favorites and Profile (0 to 4), the selected
 * tab and the badges of the cart and of the favorites.
 */
public class MainPresenter {

    public interface TabListener {
        void showTab(int id);
    }

    /**
     * showCartTab and cartEmpty start true, and nothing in this class changes them.
     */
    public final ObservableBoolean showCartTab = new ObservableBoolean(true);
    /** The favorites tab is shown when the shop has a wishlist. */
    public final ObservableBoolean showFavoritesTab = new ObservableBoolean(false);
    /** The units in the cart. */
    public final ObservableInt cartBadgeCount = new ObservableInt(0);
    /** The products in the wishlist. */
    public final ObservableInt favoritesBadgeCount = new ObservableInt(0);
    public final ObservableInt selectedTab = new ObservableInt(0);
    public final ObservableBoolean cartEmpty = new ObservableBoolean(true);

    private final Context context;
    private final TabListener listener;
    private final BaseActivity activity;

    public MainPresenter(Context context, TabListener listener, BaseActivity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
        setup();
    }

    /**
     * Read the shop's settings and the badges again.
     */
    public void setup() {
        AppSettings settings = SettingsProvider.getSettings(context);
        // Missing settings hide the favorites tab instead of throwing.
        showFavoritesTab.set(settings != null && settings.isWishlistEnabled());
        updateBadges();
    }

    public void updateBadges() {
        cartBadgeCount.set(BadgeCounts.getCartBadgeCount(context));
        favoritesBadgeCount.set(BadgeCounts.getWishlistBadgeCount(context));
    }

    public void selectTab(int id) {
        selectedTab.set(id);
        // Only tab 0 is logged as a home view; the other tabs reach the listener with no analytics
        // call.
        if (id == 0)
            activity.getAnalytics().logViewHome();
        listener.showTab(id);
    }

    public void onActionClick(int id) {
        selectTab(id);
    }
}
