/*
 * Pairs each session change with its analytics event. logout clears the stored login, the carrier
 * and the order reference are written to the SessionPreferences store, and resumed screens are
 * only reported.
 */
package unnamed;

import android.content.Context;

/**
 * The customer's session as a screen sees it: its end, the carrier and the order of its checkout,
 * kept in the "SessionPreferences" store, and what of it analytics counts.
 */
public class SessionManager {

    private final Context context;
    private final AnalyticsTracker analytics;

    public SessionManager(Context context, AnalyticsTracker analytics) {
        this.context = context;
        this.analytics = analytics;
    }

    public void logout() {
        CustomerPrefs.clearLogin(context);
        analytics.logLogout();
    }

    public void onProfileResumed() {
        analytics.logViewProfile();
    }

    public void onSearchResumed() {
        analytics.logViewSearch();
    }

    /**
     * Stores the carrier chosen at checkout; analytics counts the choice.
     */
    public void setCarrierId(int carrierId) {
        // apply returns at once; the value can be read from the store straight away, while the
        // disk write finishes in the background.
        context.getSharedPreferences("SessionPreferences", Context.MODE_PRIVATE).edit().putInt("carrierId", carrierId).apply();
        analytics.logSelectShipping(carrierId);
    }

    /**
     * Saves the reference of the order just placed; analytics counts the order, its success and its
     * error (null when there is none).
     */
    public void saveOrder(String reference, boolean success, String error) {
        // Each call overwrites the previous reference under orderReference.
        context.getSharedPreferences("SessionPreferences", Context.MODE_PRIVATE).edit().putString("orderReference", reference).apply();
        analytics.logOrderConfirm(reference, success, error);
    }
}
