/*
 * Holds one order line as a Realm object read through the OrderDetailSource getters. Four of them
 * are repeated as fetch methods: name, quantity, total price and download URL. Nothing in this
 * class assigns a field.
 */
package unnamed;

import io.realm.RealmObject;

public class OrderDetail extends RealmObject implements OrderDetailSource {
    private int id;
    private int productId;
    /**
     * A plain int beside productId, not a link to another Realm object.
     */
    private int idProductAttribute;
    private String name;
    private int quantity;
    /**
     * Prices are strings returned as stored; totalPrice is its own field and is not computed here
     * from unitPrice and quantity.
     */
    private String unitPrice;
    private String totalPrice;
    private String productDownloadUrl;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getProductId() {
        return productId;
    }

    @Override
    public int getIdProductAttribute() {
        return idProductAttribute;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getQuantity() {
        return quantity;
    }

    @Override
    public String getUnitPrice() {
        return unitPrice;
    }

    @Override
    public String getTotalPrice() {
        return totalPrice;
    }

    @Override
    public String getProductDownloadUrl() {
        return productDownloadUrl;
    }

    public String fetchName() {
        return getName();
    }

    public int fetchQuantity() {
        return getQuantity();
    }

    public String fetchTotalPrice() {
        return getTotalPrice();
    }

    public String fetchDownloadUrl() {
        return getProductDownloadUrl();
    }
}
