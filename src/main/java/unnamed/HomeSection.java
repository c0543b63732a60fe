/*
 * Realm record for one section of the home page. Its type decides which fields matter: the image
 * and link target for a banner, the products for a product list, the brands for manufacturers.
 * fetchType gives the same value as getType. fetchCopy turns the record into a plain object that
 * can be used away from the Realm.
 */
package unnamed;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One section of the home page: a BANNER (an image that links to a category or a product), a
 * list of PRODUCTS or the MANUFACTURERS.
 */
public class HomeSection extends RealmObject {
    @PrimaryKey
    private int id;
    private String type;
    private String title;
    private boolean titleVisible;
    private int layout;
    private int position;
    private String image;
    private String linkType;
    private int idLink;
    private RealmList<Product> products;
    private RealmList<BrandItem> brands;

    public String getType() {
        return type;
    }

    public String fetchType() {
        return getType();
    }

    public String getTitle() {
        return title;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public int getLayout() {
        return layout;
    }

    public String getImage() {
        return image;
    }

    public String getLinkType() {
        return linkType;
    }

    public int getIdLink() {
        return idLink;
    }

    public RealmList<Product> getProducts() {
        return products;
    }

    public RealmList<BrandItem> getBrands() {
        return brands;
    }

    /** A copy outside the Realm, holding the same lists. */
    public HomeSection fetchCopy() {
        // The copy is created with new, so it is unmanaged. Its scalar fields take this section's
        // values at this moment, and later edits to either object don't reach the other.
        HomeSection copy = new HomeSection();
        copy.id = id;
        copy.type = type;
        copy.title = title;
        copy.titleVisible = titleVisible;
        copy.layout = layout;
        copy.position = position;
        copy.image = image;
        copy.linkType = linkType;
        copy.idLink = idLink;
        copy.products = products;
        copy.brands = brands;
        return copy;
    }
}
