/*
 * Realm-stored wishlist keyed by id, whose getter hands out the held product list directly.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The customer's wishlist.
 */
public class Wishlist extends RealmObject {
    @PrimaryKey
    private int id;
    private RealmList<Product> products;

    public RealmList<Product> getProducts() {
        return products;
    }
}
