/*
 * Writes one debug-level line tagged Analytics, joining event and detail with a spaced dash.
 */
package unnamed;

import android.util.Log;

/**
 * A line in the app's log for an action the user took, with its detail.
 */
public class AnalyticsLogger {

    public static void log(String event, String detail) {
        Log.d("Analytics", event + " - " + detail);
    }
}
