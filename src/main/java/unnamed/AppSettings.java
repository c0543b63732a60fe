/*
 * Plain holder of shop settings with getters only and no setters or constructor. Unless filled
 * from outside, its fields stay at Java defaults: null for the objects and false for the flags.
 */
package unnamed;

/**
 * The shop settings the app's start and log-in read: the age gate, the welcome discount code and
 * which log-in ways and the wishlist are on.
 */
public class AppSettings {
    /**
     * Null unless set, so callers reading the age gate must handle its absence.
     */
    private AgeRestriction ageRestriction;
    private String discountCode;
    private boolean emailLoginEnabled;
    private boolean facebookLoginEnabled;
    private boolean googleLoginEnabled;
    /**
     * Defaults to false, so the wishlist counts as off when the value is missing.
     */
    private boolean wishlistEnabled;

    public AgeRestriction getAgeRestriction() {
        return ageRestriction;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public boolean isEmailLoginEnabled() {
        return emailLoginEnabled;
    }

    public boolean isFacebookLoginEnabled() {
        return facebookLoginEnabled;
    }

    public boolean isGoogleLoginEnabled() {
        return googleLoginEnabled;
    }

    public boolean isWishlistEnabled() {
        return wishlistEnabled;
    }
}
