/*
 * Holds the shop's settings as plain fields with read-only accessors. Nothing in this class sets
 * them, so each keeps its Java default (null, 0 or false) until something outside the class fills
 * it. LayoutType turns the int from getLayoutType into one of two layouts. canShowPrices and
 * canShowAvailability return the same flags as arePricesVisible and isAvailabilityVisible, so each
 * pair of names always agrees.
 */
package unnamed;

import java.util.List;

/**
 * The shop's settings from its setup: what the app shows (prices, availability, wishlist, brands,
 * special offers), the shop's social pages, its map position and default store, its currencies,
 * the site page and the GDPR texts.
 */
public class ShopSettings {
    private String facebookUrl;
    private String instagramUrl;
    private String twitterUrl;
    private String youtubeUrl;
    private String googlePlusUrl;
    private String pinterestUrl;
    private String vimeoUrl;
    /**
     * The store and category ids are plain ints, so an unset value reads as 0 rather than null.
     */
    private int defaultStoreId;
    private double latitude;
    private double longitude;
    private boolean pricesVisible;
    private boolean availabilityVisible;
    private boolean wishlistEnabled;
    private boolean manufacturerEnabled;
    private boolean specialOfferEnabled;
    private int count;
    private int layoutType;
    private int showcaseCategoryId;
    private String stripePublishableKey;
    private GdprConfig gdpr;
    private List<Currency> currencies;
    private PageInfo sitePage;

    /** How product and brand lists are laid out, by the number the settings give. */
    public enum LayoutType {
        OLD_LAYOUT, NEW_LAYOUT;

        /**
         * Only 2 maps to NEW_LAYOUT; every other value, including 0 and negatives, gives
         * OLD_LAYOUT. Example: fromValue(getLayoutType()) with layoutType 2 yields NEW_LAYOUT, and
         * with 1 yields OLD_LAYOUT.
         */
        public static LayoutType fromValue(int value) {
            return value == 2 ? NEW_LAYOUT : OLD_LAYOUT;
        }
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public String getGooglePlusUrl() {
        return googlePlusUrl;
    }

    public String getPinterestUrl() {
        return pinterestUrl;
    }

    public String getVimeoUrl() {
        return vimeoUrl;
    }

    public int getDefaultStoreId() {
        return defaultStoreId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean arePricesVisible() {
        return pricesVisible;
    }

    public boolean canShowPrices() {
        return arePricesVisible();
    }

    public boolean isAvailabilityVisible() {
        return availabilityVisible;
    }

    public boolean canShowAvailability() {
        return isAvailabilityVisible();
    }

    public boolean isWishlistEnabled() {
        return wishlistEnabled;
    }

    public boolean isManufacturerEnabled() {
        return manufacturerEnabled;
    }

    public boolean isSpecialOfferEnabled() {
        return specialOfferEnabled;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public int getShowcaseCategoryId() {
        return showcaseCategoryId;
    }

    public String getStripePublishableKey() {
        return stripePublishableKey;
    }

    public int getCount() {
        return count;
    }

    public GdprConfig getGdprConfig() {
        return gdpr;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller who changes it changes these
     * settings; it is null until the field is filled.
     */
    public List<Currency> getCurrencies() {
        return currencies;
    }

    public PageInfo getSitePage() {
        return sitePage;
    }
}
