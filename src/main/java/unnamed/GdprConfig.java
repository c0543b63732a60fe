/*
 * Holds the GDPR settings as read from the shop. Nothing here initialises the two text maps, so
 * they stay null until they are filled, and callers must allow for a null map or a missing
 * language key.
 */
package unnamed;

import java.util.Map;

/**
 * The shop's GDPR settings: the HTML texts shown on sign-up and on the profile edit (keyed by
 * language) and whether the customer may export the personal data.
 */
public class GdprConfig {

    private Map<String, String> signUpTexts;
    private Map<String, String> editTexts;
    private boolean exportEnabled;

    public Map<String, String> getSignUpTexts() {
        return signUpTexts;
    }

    public Map<String, String> getEditTexts() {
        return editTexts;
    }

    public boolean isExportEnabled() {
        return exportEnabled;
    }
}
