/*
 * Stored catalogue category, keyed by id, with its parent id, position and a type flag. Its
 * subcategories are links to other stored categories, and products holds its first products.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A catalogue category with its first products and its subcategories, which are stored as
 * categories of their own.
 */
public class Category extends RealmObject {
    @PrimaryKey
    private int id;
    private int idParent;
    private String name;
    private int position;
    /** True when the category holds products. */
    private boolean type;
    private RealmList<Product> products;
    private RealmList<Category> subcategories;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean getType() {
        return type;
    }

    public RealmList<Product> getProducts() {
        return products;
    }

    public RealmList<Category> getSubcategories() {
        return subcategories;
    }

    /** Gives a category parsed without products an empty list. */
    public void initProducts() {
        // An existing list is kept; only a null one is replaced, so readers get an empty list
        // instead of null.
        if (products == null) products = new RealmList<>();
    }
}
