/*
 * Hands out increasing notification ids from a counter kept in shared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ids of the notifications the app shows, counted up in shared preferences so that each one
 * gets a new id.
 */
public class NotificationIds {

    /**
     * synchronized stops two callers from reading the same lastId. A missing value reads as 0, so
     * the first id is 1.
     */
    public static synchronized int nextId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("NotificationPreferences", Context.MODE_PRIVATE);
        int id = prefs.getInt("lastId", 0) + 1;
        prefs.edit().putInt("lastId", id).apply();
        return id;
    }
}
