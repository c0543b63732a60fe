/*
 * Stored brand record keyed by a unique int id, with read-only accessors. The fetch methods return
 * the same values as the plain getters, and fetchLabel is the only way to read label.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A brand (manufacturer) of the shop's products.
 */
public class BrandItem extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private String label;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    /** The brand a list cell shows: this one. */
    public BrandItem getBrand() {
        return this;
    }

    public int fetchId() {
        return getId();
    }

    public String fetchName() {
        return getName();
    }

    public String fetchLabel() {
        return label;
    }
}
