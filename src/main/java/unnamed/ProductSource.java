/*
 * Read-only view of a product: identity, texts, stock and purchase rules, images, prices as
 * strings, list memberships with their weights, features and availability.
 */
package unnamed;

import io.realm.RealmList;

/**
 * The accessors of Product.
 */
public interface ProductSource {
    int getId();
    int getIdCategoryDefault();
    RealmList getCategories();
    String getName();
    String getDescription();
    String getDescriptionShort();
    String getAttributesDescription();
    int getQuantity();
    int getQuantityAvailable();
    int getMinimumQuantity();
    boolean isPurchasable();
    boolean isShowMailNotification();
    String getEan();
    String getReference();
    int getIdManufacturer();
    String getManufacturerName();
    int getIdProductAttribute();
    String getImage();
    String getImageLarge();
    RealmList getImages();
    String getFullPrice();
    String getDiscountedPrice();
    String getTotalPrice();
    boolean isWishlist();
    String getCategoryName();
    RealmList getAttributes();
    RealmList getRelatedProducts();
    /**
     * Each list membership comes as a pair of flag and weight: special offer, new product and
     * showcase.
     */
    boolean isSpecialOffer();
    int getSpecialOfferWeight();
    boolean isNewProduct();
    int getNewProductWeight();
    boolean isShowcase();
    int getShowcaseWeight();
    String getAbsoluteUrl();
    RealmList getFeatures();
    String getAvailabilityTitle();
    String getAvailabilityColor();
    String getStockQuantity();
    boolean isMailnotificationRequested();
    String getDiscountedPriceSuffix();
}
