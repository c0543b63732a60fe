/*
 * Stores the chosen language code under the key "code" in a private shared preferences file and
 * reads it back; writes use apply, so they reach disk asynchronously.
 */
package unnamed;

import android.content.Context;

/**
 * The language the customer chose for the shop's texts, by its iso code.
 */
public class LanguagePreferences {

    private static final String FILE = "LanguagePreferences";

    public static String getSelectedLanguage(Context context) {
        // Returns null until setSelectedLanguage has stored a code.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString("code", null);
    }

    public static void setSelectedLanguage(Context context, String code) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString("code", code).apply();
    }
}
