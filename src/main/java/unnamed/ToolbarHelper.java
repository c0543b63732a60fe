/*
 * Sets the host activity's title for each product list. The fixed lists use string resources and
 * log a view event through the activity's analytics, while setupBrandProducts and setupProducts
 * take the title from the intent's name extra and log nothing.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Sets a list screen's title as its list asks, and logs the view of the special lists.
 */
public class ToolbarHelper {

    private final BaseActivity activity;

    public ToolbarHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public void setupSpecialOffers() {
        activity.setTitle(R.string.special_offers);
        activity.getAnalytics().logViewSpecialOffers();
    }

    public void setupNewProducts() {
        activity.setTitle(R.string.new_products);
        activity.getAnalytics().logViewNewProducts();
    }

    public void setupBrands() {
        activity.setTitle(R.string.brands);
        activity.getAnalytics().logViewBrands();
    }

    /**
     * A brand's or a category's products are titled with the name the screen was opened with.
     */
    public void setupBrandProducts() {
        setupProducts();
    }

    public void setupProducts() {
        // The intent is read on each call, so the title follows whichever intent the activity
        // holds at that moment.
        activity.setTitle(activity.getIntent().getStringExtra("name"));
    }
}
