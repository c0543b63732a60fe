package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Resolves the link the app was opened with. A Firebase dynamic link gives its deep link; any
 * other link (an app link to the shop) is its own deep link.
 */
public class DynamicLinkClient {

    private static DynamicLinkClient instance;

    public static synchronized DynamicLinkClient getInstance() {
        if (instance == null)
            instance = new DynamicLinkClient();
        return instance;
    }

    public Task<PendingDynamicLinkData> getLink(Intent intent) {
        final Uri data = intent.getData();
        return FirebaseDynamicLinks.getInstance().getDynamicLink(intent).continueWith(task -> {
            if (data == null || task.isSuccessful() && task.getResult() != null)
                return task.getResult();
            return new PendingDynamicLinkData(data.toString(), 0, 0L, null) {
            };
        });
    }
}
