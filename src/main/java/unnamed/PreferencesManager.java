/*
 * Wraps a context and an analytics tracker for the single update made after a login.
 */
package unnamed;

import android.content.Context;

/**
 * Brings the stored preferences up to date with the customer's login state.
 */
public class PreferencesManager {

    private final Context context;
    private final AnalyticsTracker analytics;

    public PreferencesManager(Context context, AnalyticsTracker analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    /**
     * After a login: the product and category lists reload for the customer (their update times
     * are reset, as a change of language or currency does), and analytics counts the login.
     */
    public void updateAll() {
        // A time of zero forces the reload. Both times are reset, because resetting only one would
        // leave the other list on its earlier load.
        ProductPreferences.setLastProductUpdateTime(context, 0);
        ProductPreferences.setLastCategoriesUpdateTime(context, 0);
        analytics.logLogin();
    }
}
