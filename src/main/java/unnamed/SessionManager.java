package unnamed;

import android.content.Context;

/**
 * The customer's session as a screen sees it: its end, and the screens of it that analytics counts.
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
}
