/*
 * Links one home-page section to its layout. The title, title visibility and brands are read from
 * the HomeSection on every call, so they follow its current contents. onActionClick asks the
 * activity's navigator to open the full brand list.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.RealmList;

/**
 * The brand section of the home page: its title and brands, and the list of all brands it opens.
 */
public class HomeBrandsViewModel {

    private final BaseActivity activity;
    private final HomeSection section;

    public HomeBrandsViewModel(BaseActivity activity, HomeSection section) {
        this.activity = activity;
        this.section = section;
    }

    public String getTitle() {
        return section.getTitle();
    }

    public boolean isTitleVisible() {
        return section.isTitleVisible();
    }

    public RealmList<BrandItem> getBrands() {
        return section.getBrands();
    }

    public void onActionClick() {
        activity.getNavigator().openBrands();
    }
}
