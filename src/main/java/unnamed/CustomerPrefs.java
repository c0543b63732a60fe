/*
 * Every accessor opens the same private preferences file, and each setter writes one key with
 * apply, so the write is queued and the call returns at once. Readers default to null for strings,
 * 0 for ids and false for the login flag, which is how callers detect an absent value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The customer's login state, kept in shared preferences: the auth token of a logged-in customer,
 * the guest id the server issues with a cart, and the credentials the silent re-login uses.
 */
public class CustomerPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("CustomerPreferences", Context.MODE_PRIVATE);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getAuthToken(Context context) {
        return prefs(context).getString("authToken", null);
    }

    public static void setAuthToken(Context context, String token) {
        put(context, "authToken", token);
    }

    public static int getGuestId(Context context) {
        // Returns 0 when no guest id has been stored.
        return prefs(context).getInt("idGuest", 0);
    }

    public static void setGuestId(Context context, int guestId) {
        prefs(context).edit().putInt("idGuest", guestId).apply();
    }

    /**
     * The customer id, or 0 when none is stored.
     */
    public static int getCustomerId(Context context) {
        try {
            // The customer id is stored as a string; a missing key parses the default "0", and a
            // non-numeric value such as "abc" is caught and also yields 0.
            return Integer.parseInt(prefs(context).getString("userId", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void setCustomerId(Context context, String id) {
        put(context, "userId", id);
    }

    public static void setGroupId(Context context, int groupId) {
        prefs(context).edit().putInt("groupId", groupId).apply();
    }

    public static void setLoginType(Context context, int type) {
        prefs(context).edit().putInt("loginType", type).apply();
    }

    public static boolean isLoggedIn(Context context) {
        // Only setLoggedIn changes this flag; a stored auth token alone doesn't make it true.
        return prefs(context).getBoolean("loggedIn", false);
    }

    public static boolean isGuest(Context context) {
        // Guest status is derived, not stored: anyone not flagged as logged in counts as a guest,
        // even without a guest id.
        return !isLoggedIn(context);
    }

    public static void setLoggedIn(Context context, boolean loggedIn) {
        prefs(context).edit().putBoolean("loggedIn", loggedIn).apply();
    }

    public static String getUsername(Context context) {
        return prefs(context).getString("username", null);
    }

    public static void setUsername(Context context, String username) {
        put(context, "username", username);
    }

    public static String getPassword(Context context) {
        return prefs(context).getString("password", null);
    }

    public static void setPassword(Context context, String password) {
        put(context, "password", password);
    }

    public static String getProvider(Context context) {
        return prefs(context).getString("provider", null);
    }

    public static void setProvider(Context context, String provider) {
        put(context, "provider", provider);
    }

    /**
     * Forget the login; the guest id stays, and so does the customer id (the push service leaves that
     * customer's topic when an order message comes after the logout).
     */
    public static void clearLogin(Context context) {
        // Both kept values are read before the edit, because clear in that edit wipes every key
        // before the puts restore these two.
        int idGuest = getGuestId(context);
        // Read with a null default; when there was no id, putString with null leaves the key
        // absent rather than storing a value.
        String userId = prefs(context).getString("userId", null);
        prefs(context).edit().clear().putInt("idGuest", idGuest).putString("userId", userId).apply();
    }
}
