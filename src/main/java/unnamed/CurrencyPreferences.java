/*
 * Persists the chosen currency alias in its own private preferences file; getSelectedCurrency
 * returns null until setSelectedCurrency has stored one.
 */
package unnamed;

import android.content.Context;

/**
 * The currency the customer chose, by its alias.
 */
public class CurrencyPreferences {

    public static String getSelectedCurrency(Context context) {
        return context.getSharedPreferences("CurrencyPreferences", Context.MODE_PRIVATE).getString("alias", null);
    }

    public static void setSelectedCurrency(Context context, String alias) {
        context.getSharedPreferences("CurrencyPreferences", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
