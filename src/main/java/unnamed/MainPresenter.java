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

    /** The cart tab is shown. */
    public final ObservableBoolean showStart = new ObservableBoolean(true);
    /** The favorites tab is shown: the shop has a wishlist. */
    public final ObservableBoolean showEnd = new ObservableBoolean(false);
    /** The units in the cart. */
    public final ObservableInt badgeCount = new ObservableInt(0);
    /** The products in the wishlist. */
    public final ObservableInt badgeState = new ObservableInt(0);
    /** The selected tab. */
    public final ObservableInt statusType = new ObservableInt(0);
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
        ProductSettings settings = SettingsProvider.getSettings(context);
        showEnd.set(settings != null && settings.isWishlistEnabled());
        updateBadges();
    }

    public void updateBadges() {
        badgeCount.set(BadgeCounts.getCartBadgeCount(context));
        badgeState.set(BadgeCounts.getBadgeCount(context));
    }

    public void selectTab(int id) {
        statusType.set(id);
        if (id == 0)
            activity.getAnalytics().logViewHome();
        listener.showTab(id);
    }

    public void onActionClick(int id) {
        selectTab(id);
    }
}
