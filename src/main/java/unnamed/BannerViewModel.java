/*
 * Wraps one HomeSection for a banner layout. It hands its title and image to the view and sends a
 * tap through the activity's navigator.
 */
package unnamed;

import android.text.TextUtils;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * A banner of the home page: its image and title, and the category or product it opens.
 */
public class BannerViewModel {

    private final BaseActivity activity;
    private final HomeSection section;

    public BannerViewModel(BaseActivity activity, HomeSection section) {
        this.activity = activity;
        this.section = section;
    }

    public String getTitle() {
        return section.getTitle();
    }

    public String getImageUrl() {
        return section.getImage();
    }

    /**
     * Shown only when the section asks for it and the title is neither null nor empty.
     */
    public boolean isTitleVisible() {
        return section.isTitleVisible() && !TextUtils.isEmpty(section.getTitle());
    }

    public void onClick() {
        // Link types are matched exactly, and putting the constant first makes a null type fail
        // the test without a check. Any other type does nothing on a tap.
        if ("product".equals(section.getLinkType()))
            activity.getNavigator().openProduct(section.getIdLink());
        else if ("category".equals(section.getLinkType()))
            activity.getNavigator().openCategory(section.getIdLink(), section.getTitle());
    }
}
