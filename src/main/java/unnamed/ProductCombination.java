/*
 * Plain non-Realm holder for one product combination: two int ids, a name, a quantity, and the
 * attributes and image as single strings. Nothing in this class sets its fields.
 */
package unnamed;

public class ProductCombination {
    private int id;
    private int idProductAttribute;
    private String name;
    private int quantity;
    private String attributes;
    private String image;

    public int getId() {
        return id;
    }

    public int getIdProductAttribute() {
        return idProductAttribute;
    }

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getAttributes() {
        return attributes;
    }

    public String getImage() {
        return image;
    }

}
