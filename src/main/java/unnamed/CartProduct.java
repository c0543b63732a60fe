/*
 * Stored cart line kept by Realm, keyed by a uuid that is set through assignUuid rather than read
 * with the other fields. The minimum and maximum quantities bound the quantity spinner, and prices
 * are kept as display text.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One line of the cart: a product (with its combination) and its quantity.
 */
public class CartProduct extends RealmObject {
    @PrimaryKey
    private String uuid;
    private int id;
    private int idProductAttribute;
    private String name;
    private String attributes;
    private String image;
    /**
     * The spinner's first entry is minimumQuantity, so spinner position p stands for quantity p +
     * minimumQuantity.
     */
    private int quantity;
    private int minimumQuantity;
    private int maximumQuantity;
    /**
     * price is for one unit and totalPrice is for the whole line, both as display text, for
     * example "10,00 €" and "20,00 €" at quantity 2.
     */
    private String price;
    private String totalPrice;

    public void assignUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getId() {
        return id;
    }

    public int getIdProductAttribute() {
        return idProductAttribute;
    }

    public String getName() {
        return name;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getImage() {
        return image;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getMinimumQuantity() {
        return minimumQuantity;
    }

    public int getMaximumQuantity() {
        return maximumQuantity;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
