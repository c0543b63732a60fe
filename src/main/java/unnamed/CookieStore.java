/*
 * Saves the given cookie set in private shared preferences under one key, replacing any set stored
 * before.
 */
package unnamed;

import android.content.Context;

import java.util.Set;

/**
 * Keeps the cookies that the payment calls received.
 */
public class CookieStore {

    public static void saveCookies(Context context, Set<String> cookies) {
        context.getSharedPreferences("cookies", Context.MODE_PRIVATE).edit()
                .putStringSet("cookies", cookies).apply();
    }
}
