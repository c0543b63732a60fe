/*
 * Writes a debug-level message to Android's log under the given tag.
 */
package unnamed;

import android.util.Log;

/**
 * A debug line in the app's log.
 */
public class Logger {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
