/*
 * Declaration order sets each ordinal, from NONE at 0 to SPECIAL_OFFER at 3.
 */
package unnamed;

/**
 * The product list a saved product comes from; it picks the flag and weight ShopRepository sets.
 */
public enum ProductListType {
    NONE, IN_SHOWCASE, NEW_PRODUCT, SPECIAL_OFFER
}
