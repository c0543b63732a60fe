/*
 * Picks the language code to use by matching a preferred code against the shop's stored languages.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The device's language among the shop's languages.
 */
public class CurrentLanguage {

    /**
     * The iso code of the language chosen in the settings, else of the device's language, when
     * the shop has it, else of the shop's first language; null before the shop's languages are
     * stored.
     */
    public static String getCode(Context context) {
        String chosen = LanguagePreferences.getSelectedLanguage(context);
        // A chosen language takes priority, but it too must be one of the shop's languages, or the
        // fallback below applies.
        String device = chosen != null ? chosen : Locale.getDefault().getLanguage();
        String code = null;
        // Example: with shop languages en, fr and a preferred fr, the loop returns fr at the
        // second entry; with de, it returns en, the first code seen.
        for (Language language : ShopRepository.getInstance().getLanguages()) {
            if (device.equals(language.getCode()))
                return device;
            if (code == null)
                code = language.getCode();
        }
        return code;
    }
}
