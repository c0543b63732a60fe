/*
 * Models one catalog product as a Realm object. It holds scalar details, prices kept as strings,
 * promotion flags with weights, and five lists of linked Realm objects: categories, images,
 * attribute groups, related products and features. The get and is methods satisfy ProductSource,
 * and each fetch method returns its getter's result, with the lists typed. Every assign method
 * calls its set method. The constructor starts each list empty, and copy builds a second Product
 * field by field that shares those lists with the original.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The get and is methods are the ProductSource implementation; apart from copy, no method here
 * does more than read or write one field.
 */
public class Product extends RealmObject
        implements ProductSource {
    /**
     * Realm primary key, so within one Realm it identifies this product's stored row; copy keeps
     * it unchanged.
     */
    @PrimaryKey
    private int id;
    private int idCategoryDefault;
    /**
     * Declared with its element type, yet setCategories and getCategories use the raw RealmList;
     * only fetchCategories and assignCategories are type-checked at compile time.
     */
    private RealmList<Category> categories;
    private String name;
    private String description;
    private String descriptionShort;
    private String attributesDescription;
    /**
     * quantity is the only scalar with get, set and assign methods but no fetch method.
     * quantityAvailable, minimumQuantity and the string stockQuantity are separate values, and
     * nothing here keeps them in step with it.
     */
    private int quantity;
    private int quantityAvailable;
    private int minimumQuantity;
    private boolean isPurchasable;
    private boolean showMailNotification;
    private String ean;
    private String reference;
    private int idManufacturer;
    private String manufacturerName;
    private int idProductAttribute;
    private String image;
    private String imageLarge;
    /**
     * Holds ProductImage elements. The single-value image and imageLarge strings are separate and
     * are not derived from this list.
     */
    private RealmList<ProductImage> images;
    /**
     * Prices are strings returned exactly as stored; nothing here parses, compares or formats
     * them. discountedPriceSuffix stays a separate field that no getter joins to discountedPrice.
     */
    private String fullPrice;
    private String discountedPrice;
    private String totalPrice;
    private boolean wishlist;
    private String categoryName;
    private RealmList<ProductAttributeGroup> attributes;
    private RealmList<Product> relatedProducts;
    /**
     * Each promotion flag has its own int weight, and no method here links the two.
     */
    private boolean specialOffer;
    private int specialOfferWeight;
    private boolean newProduct;
    private int newProductWeight;
    private boolean showcase;
    private int showcaseWeight;
    private String absoluteUrl;
    private RealmList<ProductFeature> features;
    private String availabilityTitle;
    private String availabilityColor;
    private String stockQuantity;
    private boolean mailnotificationRequested;
    private String discountedPriceSuffix;

    /**
     * Starts all five lists as empty unmanaged RealmLists, so the list getters of a new Product
     * return an empty list, not null. Scalars and strings keep the Java defaults of 0, false and
     * null. Realm needs this public no-argument form for model classes.
     */
    public Product() {
        this.setCategories(new RealmList<Category>());
        this.setImages(new RealmList<ProductImage>());
        this.setAttributes(new RealmList<ProductAttributeGroup>());
        this.setRelatedProducts(new RealmList<Product>());
        this.setFeatures(new RealmList<ProductFeature>());
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getIdCategoryDefault() {
        return this.idCategoryDefault;
    }

    /**
     * Returns the raw RealmList; fetchCategories returns the same object typed as
     * RealmList<Category>.
     */
    @Override
    public RealmList getCategories() {
        return this.categories;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getDescription() {
        return this.description;
    }

    @Override
    public String getDescriptionShort() {
        return this.descriptionShort;
    }

    @Override
    public String getAttributesDescription() {
        return this.attributesDescription;
    }

    @Override
    public int getQuantity() {
        return this.quantity;
    }

    @Override
    public int getQuantityAvailable() {
        return this.quantityAvailable;
    }

    @Override
    public int getMinimumQuantity() {
        return this.minimumQuantity;
    }

    @Override
    public boolean isPurchasable() {
        return this.isPurchasable;
    }

    @Override
    public boolean isShowMailNotification() {
        return this.showMailNotification;
    }

    @Override
    public String getEan() {
        return this.ean;
    }

    @Override
    public String getReference() {
        return this.reference;
    }

    @Override
    public int getIdManufacturer() {
        return this.idManufacturer;
    }

    @Override
    public String getManufacturerName() {
        return this.manufacturerName;
    }

    @Override
    public int getIdProductAttribute() {
        return this.idProductAttribute;
    }

    @Override
    public String getImage() {
        return this.image;
    }

    @Override
    public String getImageLarge() {
        return this.imageLarge;
    }

    /**
     * Returns the raw list; fetchImages returns the same object typed as RealmList<ProductImage>.
     */
    @Override
    public RealmList getImages() {
        return this.images;
    }

    @Override
    public String getFullPrice() {
        return this.fullPrice;
    }

    @Override
    public String getDiscountedPrice() {
        return this.discountedPrice;
    }

    @Override
    public String getTotalPrice() {
        return this.totalPrice;
    }

    @Override
    public boolean isWishlist() {
        return this.wishlist;
    }

    @Override
    public String getCategoryName() {
        return this.categoryName;
    }

    /**
     * Returns the raw list; fetchAttributes returns the same object typed as
     * RealmList<ProductAttributeGroup>.
     */
    @Override
    public RealmList getAttributes() {
        return this.attributes;
    }

    /**
     * Returns the raw list; fetchRelatedProducts returns the same object typed as
     * RealmList<Product>.
     */
    @Override
    public RealmList getRelatedProducts() {
        return this.relatedProducts;
    }

    @Override
    public boolean isSpecialOffer() {
        return this.specialOffer;
    }

    @Override
    public int getSpecialOfferWeight() {
        return this.specialOfferWeight;
    }

    @Override
    public boolean isNewProduct() {
        return this.newProduct;
    }

    @Override
    public int getNewProductWeight() {
        return this.newProductWeight;
    }

    @Override
    public boolean isShowcase() {
        return this.showcase;
    }

    @Override
    public int getShowcaseWeight() {
        return this.showcaseWeight;
    }

    @Override
    public String getAbsoluteUrl() {
        return this.absoluteUrl;
    }

    /**
     * Returns the raw list; fetchFeatures returns the same object typed as
     * RealmList<ProductFeature>.
     */
    @Override
    public RealmList getFeatures() {
        return this.features;
    }

    @Override
    public String getAvailabilityTitle() {
        return this.availabilityTitle;
    }

    @Override
    public String getAvailabilityColor() {
        return this.availabilityColor;
    }

    @Override
    public String getStockQuantity() {
        return this.stockQuantity;
    }

    @Override
    public boolean isMailnotificationRequested() {
        return this.mailnotificationRequested;
    }

    @Override
    public String getDiscountedPriceSuffix() {
        return this.discountedPriceSuffix;
    }

    /**
     * The fetch methods call the getters rather than reading fields, so each returns exactly what
     * its get or is counterpart returns, including null for unset strings.
     */
    public int fetchId() {
        return getId();
    }

    public int fetchIdCategoryDefault() {
        return getIdCategoryDefault();
    }

    /**
     * Converts the raw list to RealmList<Category> without a runtime check. If another element
     * type was stored through setCategories, the error shows only as a ClassCastException where an
     * element is read as Category.
     */
    public RealmList<Category> fetchCategories() {
        return getCategories();
    }

    public String fetchName() {
        return getName();
    }

    public String fetchDescription() {
        return getDescription();
    }

    public String fetchDescriptionShort() {
        return getDescriptionShort();
    }

    public String fetchAttributesDescription() {
        return getAttributesDescription();
    }

    public int fetchQuantityAvailable() {
        return getQuantityAvailable();
    }

    public int fetchMinimumQuantity() {
        return getMinimumQuantity();
    }

    public boolean fetchPurchasable() {
        return isPurchasable();
    }

    public boolean fetchShowMailNotification() {
        return isShowMailNotification();
    }

    public String fetchEan() {
        return getEan();
    }

    public String fetchReference() {
        return getReference();
    }

    public int fetchIdManufacturer() {
        return getIdManufacturer();
    }

    public String fetchManufacturerName() {
        return getManufacturerName();
    }

    public int fetchIdProductAttribute() {
        return getIdProductAttribute();
    }

    public String fetchImage() {
        return getImage();
    }

    public String fetchImageLarge() {
        return getImageLarge();
    }

    public RealmList<ProductImage> fetchImages() {
        return getImages();
    }

    public String fetchFullPrice() {
        return getFullPrice();
    }

    public String fetchDiscountedPrice() {
        return getDiscountedPrice();
    }

    public boolean fetchWishlist() {
        return isWishlist();
    }

    public RealmList<ProductAttributeGroup> fetchAttributes() {
        return getAttributes();
    }

    public RealmList<Product> fetchRelatedProducts() {
        return getRelatedProducts();
    }

    public boolean fetchSpecialOffer() {
        return isSpecialOffer();
    }

    public int fetchSpecialOfferWeight() {
        return getSpecialOfferWeight();
    }

    public boolean fetchNewProduct() {
        return isNewProduct();
    }

    public int fetchNewProductWeight() {
        return getNewProductWeight();
    }

    public boolean fetchShowcase() {
        return isShowcase();
    }

    public int fetchShowcaseWeight() {
        return getShowcaseWeight();
    }

    public RealmList<ProductFeature> fetchFeatures() {
        return getFeatures();
    }

    public String fetchAvailabilityTitle() {
        return getAvailabilityTitle();
    }

    public String fetchAvailabilityColor() {
        return getAvailabilityColor();
    }

    public String fetchStockQuantity() {
        return getStockQuantity();
    }

    public boolean fetchMailnotificationRequested() {
        return isMailnotificationRequested();
    }

    public String fetchDiscountedPriceSuffix() {
        return getDiscountedPriceSuffix();
    }


    /**
     * Accepts any int, including 0 and negatives; because id is the primary key, two products
     * given the same id share one key when stored.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Each assign method passes its argument unchanged to the matching set method, so a change to
     * a setter applies to both forms.
     */
    public void assignId(int id) {
        setId(id);
    }

    public void setIdCategoryDefault(int idCategoryDefault) {
        this.idCategoryDefault = idCategoryDefault;
    }

    public void assignIdCategoryDefault(int idCategoryDefault) {
        setIdCategoryDefault(idCategoryDefault);
    }

    /**
     * Stores the reference itself, not a copy, so later changes through the caller's list appear
     * in this product. Passing null makes getCategories return null.
     */
    public void setCategories(RealmList cat_list) {
        this.categories = cat_list;
    }

    /**
     * Typed entry point; the compiler checks the element type here, unlike setCategories.
     */
    public void assignCategories(RealmList<Category> cat_list) {
        setCategories(cat_list);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void assignName(String name) {
        setName(name);
    }

    public void setDescription(String descr) {
        this.description = descr;
    }

    public void assignDescription(String descr) {
        setDescription(descr);
    }

    public void setDescriptionShort(String short_descr) {
        this.descriptionShort = short_descr;
    }

    public void assignDescriptionShort(String short_descr) {
        setDescriptionShort(short_descr);
    }

    public void setAttributesDescription(String attr_descr) {
        this.attributesDescription = attr_descr;
    }

    public void assignAttributesDescription(String attr_descr) {
        setAttributesDescription(attr_descr);
    }

    /**
     * No range check: any int is stored, and nothing here updates quantityAvailable or
     * stockQuantity with it.
     */
    public void setQuantity(int qty) {
        this.quantity = qty;
    }

    public void assignQuantity(int qty) {
        setQuantity(qty);
    }

    public void setQuantityAvailable(int qty_avl) {
        this.quantityAvailable = qty_avl;
    }

    public void assignQuantityAvailable(int qty_avl) {
        setQuantityAvailable(qty_avl);
    }

    public void setMinimumQuantity(int min_qty) {
        this.minimumQuantity = min_qty;
    }

    public void assignMinimumQuantity(int min_qty) {
        setMinimumQuantity(min_qty);
    }

    public void setPurchasable(boolean purchasable) {
        this.isPurchasable = purchasable;
    }

    public void assignPurchasable(boolean purchasable) {
        setPurchasable(purchasable);
    }

    public void setShowMailNotification(boolean show_notification) {
        this.showMailNotification = show_notification;
    }

    public void assignShowMailNotification(boolean show_notification) {
        setShowMailNotification(show_notification);
    }

    public void setEan(String ean) {
        this.ean = ean;
    }


    public void assignEan(String ean) {
        setEan(ean);
    }

    public void setReference(String ref) {
        this.reference = ref;
    }

    public void assignReference(String ref) {
        setReference(ref);
    }

    public void setIdManufacturer(int id_manufacturer) {
        this.idManufacturer = id_manufacturer;
    }

    public void assignIdManufacturer(int id_manufacturer) {
        setIdManufacturer(id_manufacturer);
    }

    public void setManufacturerName(String name) {
        this.manufacturerName = name;
    }

    public void assignManufacturerName(String name) {
        setManufacturerName(name);
    }

    public void setIdProductAttribute(int id_attr) {
        this.idProductAttribute = id_attr;
    }

    public void assignIdProductAttribute(int id_attr) {
        setIdProductAttribute(id_attr);
    }

    public void setImage(String src) {
        this.image = src;
    }

    public void assignImage(String src) {
        setImage(src);
    }

    public void setImageLarge(String src_large) {
        this.imageLarge = src_large;
    }

    public void assignImageLarge(String src_large) {
        setImageLarge(src_large);
    }

    /**
     * Expects ProductImage elements, matching fetchImages. The raw parameter itself does not
     * enforce this.
     */
    public void setImages(RealmList imgs) {
        this.images = imgs;
    }

    public void assignImages(RealmList<ProductImage> imgs) {
        setImages(imgs);
    }

    public void setFullPrice(String full_price) {
        this.fullPrice = full_price;
    }

    public void assignFullPrice(String full_price) {
        setFullPrice(full_price);
    }

    public void setDiscountedPrice(String discounted_price) {
        this.discountedPrice = discounted_price;
    }

    public void assignDiscountedPrice(String discounted_price) {
        setDiscountedPrice(discounted_price);
    }

    public void setTotalPrice(String total_price) {
        this.totalPrice = total_price;
    }

    public void assignTotalPrice(String total_price) {
        setTotalPrice(total_price);
    }

    public void setWishlist(boolean in_wishlist) {
        this.wishlist = in_wishlist;
    }

    public void assignWishlist(boolean in_wishlist) {
        setWishlist(in_wishlist);
    }

    public void setCategoryName(String name) {
        this.categoryName = name;
    }

    public void assignCategoryName(String name) {
        setCategoryName(name);
    }

    /**
     * Stores the given list reference; like the other list setters, it accepts null and any
     * element type.
     */
    public void setAttributes(RealmList attrs) {
        this.attributes = attrs;
    }

    public void assignAttributes(RealmList<ProductAttributeGroup> attrs) {
        setAttributes(attrs);
    }

    /**
     * Stores the reference as given; copy passes the same reference on, so a copied product and
     * its source share one related-products list.
     */
    public void setRelatedProducts(RealmList rel_prods) {
        this.relatedProducts = rel_prods;
    }

    public void assignRelatedProducts(RealmList<Product> rel_prods) {
        setRelatedProducts(rel_prods);
    }

    /**
     * Changes only the flag: set to true on a new Product, specialOfferWeight stays 0 until
     * setSpecialOfferWeight is called.
     */
    public void setSpecialOffer(boolean special_offer) {
        this.specialOffer = special_offer;
    }

    public void assignSpecialOffer(boolean special_offer) {
        setSpecialOffer(special_offer);
    }

    public void setSpecialOfferWeight(int special_offer_weight) {
        this.specialOfferWeight = special_offer_weight;
    }

    public void assignSpecialOfferWeight(int special_offer_weight) {
        setSpecialOfferWeight(special_offer_weight);
    }

    public void setNewProduct(boolean new_prod) {
        this.newProduct = new_prod;
    }

    public void assignNewProduct(boolean new_prod) {
        setNewProduct(new_prod);
    }

    public void setNewProductWeight(int new_prod_weight) {
        this.newProductWeight = new_prod_weight;
    }

    public void assignNewProductWeight(int new_prod_weight) {
        setNewProductWeight(new_prod_weight);
    }

    public void setShowcase(boolean showcase) {
        this.showcase = showcase;
    }

    public void assignShowcase(boolean showcase) {
        setShowcase(showcase);
    }

    public void setShowcaseWeight(int showcase_weight) {
        this.showcaseWeight = showcase_weight;
    }

    public void assignShowcaseWeight(int showcase_weight) {
        setShowcaseWeight(showcase_weight);
    }

    public void setAbsoluteUrl(String absolute_url) {
        this.absoluteUrl = absolute_url;
    }

    public void assignAbsoluteUrl(String absolute_url) {
        setAbsoluteUrl(absolute_url);
    }

    public void setFeatures(RealmList features) {
        this.features = features;
    }

    public void assignFeatures(RealmList<ProductFeature> features) {
        setFeatures(features);
    }

    public void setAvailabilityTitle(String avail_title) {
        this.availabilityTitle = avail_title;
    }

    public void assignAvailabilityTitle(String avail_title) {
        setAvailabilityTitle(avail_title);
    }

    public void setAvailabilityColor(String avail_color) {
        this.availabilityColor = avail_color;
    }

    public void assignAvailabilityColor(String avail_color) {
        setAvailabilityColor(avail_color);
    }

    public void setStockQuantity(String stock_quantity) {
        this.stockQuantity = stock_quantity;
    }

    public void assignStockQuantity(String stock_quantity) {
        setStockQuantity(stock_quantity);
    }

    public void setMailnotificationRequested(boolean mail_notification_requested) {
        this.mailnotificationRequested = mail_notification_requested;
    }

    public void assignMailnotificationRequested(boolean mail_notification_requested) {
        setMailnotificationRequested(mail_notification_requested);
    }

    public void setDiscountedPriceSuffix(String discounted_price_suffix) {
        this.discountedPriceSuffix = discounted_price_suffix;
    }

    public void assignDiscountedPriceSuffix(String discounted_price_suffix) {
        setDiscountedPriceSuffix(discounted_price_suffix);
    }

    /**
     * Builds a new Product and copies all 40 fields into it, reading each through its getter and
     * writing through its assign method. Scalars and strings end up as independent values, but the
     * five lists are shared by reference. For example, if this product has three categories and a
     * fourth is added through the copy's getCategories, this product lists four as well. The copy
     * keeps the same primary key id, and this method does not add it to any Realm.
     */
    public Product copy() {
        // The five empty lists made by the constructor are replaced below by this product's own
        // lists, so the copy does not keep them.
        Product aux = new Product();
        {
            // Each line sets a different field, so their order carries no dependency; a field
            // added to the class needs its own line here, or the copy leaves it at the constructor
            // default.
            aux.assignId(getId());
            aux.assignIdCategoryDefault(getIdCategoryDefault());
            // Passes the list reference itself, as the lines for images, attributes,
            // relatedProducts and features also do.
            aux.assignCategories(getCategories());
            aux.assignName(getName());
            aux.assignDescription(getDescription());
            aux.assignDescriptionShort(getDescriptionShort());
            aux.assignAttributesDescription(getAttributesDescription());
            aux.assignQuantity(getQuantity());
            aux.assignQuantityAvailable(getQuantityAvailable());
            aux.assignMinimumQuantity(getMinimumQuantity());
            aux.assignPurchasable(isPurchasable());
            aux.assignShowMailNotification(isShowMailNotification());
            aux.assignEan(getEan());
            aux.assignReference(getReference());
            aux.assignIdManufacturer(getIdManufacturer());
            aux.assignManufacturerName(getManufacturerName());
            aux.assignIdProductAttribute(getIdProductAttribute());
            aux.assignImage(getImage());
            aux.assignImageLarge(getImageLarge());
            aux.assignImages(getImages());
            aux.assignFullPrice(getFullPrice());
            aux.assignDiscountedPrice(getDiscountedPrice());
            aux.assignTotalPrice(getTotalPrice());
            aux.assignWishlist(isWishlist());
            aux.assignCategoryName(getCategoryName());
            aux.assignAttributes(getAttributes());
            aux.assignRelatedProducts(getRelatedProducts());
            aux.assignSpecialOffer(isSpecialOffer());
            aux.assignSpecialOfferWeight(getSpecialOfferWeight());
            aux.assignNewProduct(isNewProduct());
            aux.assignNewProductWeight(getNewProductWeight());
            aux.assignShowcase(isShowcase());
            aux.assignShowcaseWeight(getShowcaseWeight());
            aux.assignAbsoluteUrl(getAbsoluteUrl());
            aux.assignFeatures(getFeatures());
            aux.assignAvailabilityTitle(getAvailabilityTitle());
            aux.assignAvailabilityColor(getAvailabilityColor());
            aux.assignStockQuantity(getStockQuantity());
            aux.assignMailnotificationRequested(isMailnotificationRequested());
            aux.assignDiscountedPriceSuffix(getDiscountedPriceSuffix());
        }
        return aux;
    }
}
