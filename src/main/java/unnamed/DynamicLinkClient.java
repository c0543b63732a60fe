/*
 * A single shared instance turns an incoming intent into a Task holding its deep link. It first
 * wraps the intent's data URI as a fallback, then either returns that fallback at once or asks
 * Firebase and falls back to it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Resolves the link the app was opened with. Firebase gives the deep link of a dynamic link;
 * any other link (an app link to the shop) is its own deep link. Firebase resolves links through
 * Google Play services: without them, the link the app was opened with is the deep link.
 */
public class DynamicLinkClient {

    private static DynamicLinkClient instance;

    public static synchronized DynamicLinkClient getInstance() {
        if (instance == null)
            instance = new DynamicLinkClient();
        return instance;
    }

    public Task<PendingDynamicLinkData> getLink(Intent intent) {
        Uri data = intent.getData();
        // Wraps the intent's URI string; own is null when the intent carries no data.
        PendingDynamicLinkData own = data == null ? null : new PendingDynamicLinkData(data.toString(), 0, 0L, null) {
        };
        // Availability is checked against the default FirebaseApp's context, so Firebase must be
        // initialized before getLink runs.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(FirebaseApp.getInstance().getApplicationContext())
                != ConnectionResult.SUCCESS)
            return Tasks.forResult(own);
        // With no fallback the Firebase result is passed through; with one, Firebase's link is
        // used only when the task succeeded with a non-null result, otherwise the intent's own URI
        // is returned.
        return FirebaseDynamicLinks.getInstance().getDynamicLink(intent).continueWith(task ->
                own == null || task.isSuccessful() && task.getResult() != null ? task.getResult() : own);
    }
}
