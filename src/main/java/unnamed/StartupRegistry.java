/*
 * Hands the initializer the application context rather than the context passed in.
 */
package unnamed;

import android.content.Context;

/**
 * Runs the app's start-up work once the first screen opens.
 */
public class StartupRegistry {

    public static void register(Context context, StartupInitializer initializer) {
        initializer.initialize(context.getApplicationContext());
    }
}
