/*
 * Read-only accessors for an order line: its ids, name, quantity, its prices as strings, and a
 * download URL.
 */
package unnamed;

/**
 * The accessors of OrderDetail.
 */
public interface OrderDetailSource {
    int getId();
    int getProductId();
    int getIdProductAttribute();
    String getName();
    int getQuantity();
    String getUnitPrice();
    String getTotalPrice();
    String getProductDownloadUrl();
}
