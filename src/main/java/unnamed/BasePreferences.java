/*
 * Static helpers for subclasses. Each save opens the private store by name and writes one key with
 * apply, so the call returns before the value reaches disk. Nothing here reads values back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values of a named SharedPreferences store.
 */
public class BasePreferences {

    /**
     * Private mode keeps the store readable only by this app.
     */
    protected static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected static void saveInt(Context context, String name, String key, int value) {
        getPreferences(context, name).edit().putInt(key, value).apply();
    }

    protected static void saveLong(Context context, String name, String key, long value) {
        getPreferences(context, name).edit().putLong(key, value).apply();
    }

    protected static void saveString(Context context, String name, String key, String value) {
        getPreferences(context, name).edit().putString(key, value).apply();
    }
}
