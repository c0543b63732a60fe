/*
 * Starts the default Firebase app only when none exists yet, so a repeated call does nothing.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase (push topics, dynamic links, analytics) from the app's resources.
 */
public class StartupInitializer {

    public void initialize(Context context) {
        if (FirebaseApp.getApps(context).isEmpty())
            FirebaseApp.initializeApp(context);
    }
}
