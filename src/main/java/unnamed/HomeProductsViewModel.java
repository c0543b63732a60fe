/*
 * Feeds one product section of the home page to its layout. Every getter forwards to the
 * HomeSection, and onActionClick chooses the screen to open from the section's link type.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.RealmList;

/**
 * A product section of the home page: its title, its products, their layout, and the whole list
 * it opens.
 */
public class HomeProductsViewModel {

    private final BaseActivity activity;
    private final HomeSection section;

    public HomeProductsViewModel(BaseActivity activity, HomeSection section) {
        this.activity = activity;
        this.section = section;
    }

    public String getTitle() {
        return section.getTitle();
    }

    public boolean isTitleVisible() {
        return section.isTitleVisible();
    }

    public RealmList<Product> getProducts() {
        return section.getProducts();
    }

    /**
     * The layout setting of the section (see ShopSettings.LayoutType).
     */
    public int getLayoutType() {
        return section.getLayout();
    }

    public void onActionClick() {
        // Two link types have fixed screens. Any other value, including null, opens the category
        // whose id is idLink under the section's title. For example, a null link type with idLink
        // 12 opens category 12.
        if ("new_products".equals(section.getLinkType()))
            activity.getNavigator().openNewProducts();
        else if ("special_offers".equals(section.getLinkType()))
            activity.getNavigator().openSpecialOffers();
        else
            activity.getNavigator().openCategory(section.getIdLink(), section.getTitle());
    }
}
