/*
 * A stored product image: its URL and whether it is the cover. Both can only be read here.
 */
package unnamed;

import io.realm.RealmObject;

/**
 * One image of a product; the cover is the one shown first.
 */
public class ProductImage extends RealmObject {
    private String url;
    private boolean cover;

    public String getUrl() {
        return url;
    }

    public boolean isCover() {
        return cover;
    }
}
