/*
 * Keeps the raw setup JSON as one string in the SettingsPreferences store and parses it on every
 * read into whichever settings class is asked for. AppSettings, ShopSettings and ThemeConfig
 * therefore all come from the same object. Reads return null until saveSetup has run once; the
 * theme then falls back to the app's colours.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;

import com.cynenix.mrshop.R;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

/**
 * The shop's setup, as the server answered it at the start, and the age check of this device.
 * The setup is read as the shop settings, the app settings and the theme.
 */
public class SettingsProvider {

    /**
     * Maps JSON keys such as primary_color onto Java fields such as primaryColor.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("SettingsPreferences", Context.MODE_PRIVATE);
    }

    public static void saveSetup(Context context, JsonObject setup) {
        prefs(context).edit().putString("setup", setup.toString()).apply();
    }

    private static <T> T read(Context context, Class<T> type) {
        String setup = prefs(context).getString("setup", null);
        // Each call parses the string again; nothing is cached.
        return setup == null ? null : GSON.fromJson(setup, type);
    }

    /**
     * The app settings, or null before the first setup.
     */
    public static AppSettings getSettings(Context context) {
        return read(context, AppSettings.class);
    }

    public static ShopSettings getShopSettings(Context context) {
        return read(context, ShopSettings.class);
    }

    /**
     * The shop's theme; the app's own colours before the first setup.
     */
    public static ThemeConfig getTheme(Context context) {
        ThemeConfig theme = read(context, ThemeConfig.class);
        if (theme == null) {
            theme = new ThemeConfig();
            theme.setPrimaryColor(hex(context, R.color.color_primary));
            theme.setSecondaryColor(hex(context, R.color.color_secondary));
        }
        return theme;
    }

    private static String hex(Context context, int color) {
        // The mask drops the alpha byte and %06X pads to six hex digits, so a colour of 0xFF00FF00
        // becomes "#00FF00".
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, color));
    }

    public static boolean isAgeVerified(Context context) {
        // False until setAgeVerified stores a value.
        return prefs(context).getBoolean("ageVerified", false);
    }

    public static void setAgeVerified(Context context, boolean verified) {
        prefs(context).edit().putBoolean("ageVerified", verified).apply();
    }
}
