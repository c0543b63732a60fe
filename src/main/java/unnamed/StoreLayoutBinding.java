/*
 * Holds the store-details layout's views as public final fields, filled in by its subclass's
 * constructor, plus the view model that subclass binds. The address, phone, email, website and
 * details rows and the seven opening-hours rows are the ones the subclass binds. The radioPlace,
 * checkType, radius and checkUseLocation fields are only located by id and exposed to callers.
 * Every field is final, so each is set once, and the order of the constructor's parameters is what
 * the subclass must follow.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.ColoredImageView;

/**
 * Abstract because setViewModel is left to the subclass, which owns the dirty flags and every view
 * update.
 */
public abstract class StoreLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView radiusText;
    @NonNull
    public final LinearLayout openingHours4Layout;
    @NonNull
    public final TextView openingHours4Text;
    /**
     * These five image views are located by id only; the binding neither writes them nor listens
     * to them.
     */
    @NonNull
    public final ColoredImageView radioPlaceRated;
    @NonNull
    public final ColoredImageView radioPlaceVisited;
    @NonNull
    public final ColoredImageView radioPlaceAll;
    @NonNull
    public final ColoredImageView radioPlaceLiked;
    @NonNull
    public final ColoredImageView radioPlaceFavorite;
    @NonNull
    public final LinearLayout emailLayout;
    @NonNull
    public final TextView emailText;
    /**
     * radioPlaceOpenNow is a RelativeLayout, not an image view like its neighbours, so the
     * subclass's cast for it must stay RelativeLayout.
     */
    @NonNull
    public final RelativeLayout radioPlaceOpenNow;
    @NonNull
    public final TextView checkTypeRestaurant;
    /**
     * The seven day rows come as layout and text pairs numbered 0 to 6, matching the openingHours
     * list indices the subclass reads.
     */
    @NonNull
    public final LinearLayout openingHours0Layout;
    @NonNull
    public final TextView openingHours0Text;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final TextView phoneText;
    /**
     * The subclass clears this layout's tag but never binds a value to it.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView detailsText;
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView radioRadiusAll;
    @NonNull
    public final LinearLayout openingHours5Layout;
    @NonNull
    public final TextView openingHours5Text;
    @NonNull
    public final LinearLayout websiteLayout;
    @NonNull
    public final TextView websiteText;
    @NonNull
    public final TextView checkUseLocation;
    @NonNull
    public final LinearLayout openingHours6Layout;
    @NonNull
    public final TextView openingHours6Text;
    @NonNull
    public final TextView checkTypeHair;
    @NonNull
    public final LinearLayout openingHours3Layout;
    @NonNull
    public final TextView openingHours3Text;
    /**
     * This wrapper's visibility follows hasOpeningHours, separately from the visibility of each
     * day row inside it.
     */
    @NonNull
    public final LinearLayout openingHoursLayout;
    @NonNull
    public final TextView checkTypeAll;
    @NonNull
    public final ImageView radioPlaceAllDay;
    @NonNull
    public final TextView checkTypeBar;
    @NonNull
    public final LinearLayout openingHours1Layout;
    @NonNull
    public final TextView openingHours1Text;
    @NonNull
    public final TextView checkTypeStore;
    @NonNull
    public final LinearLayout openingHours2Layout;
    @NonNull
    public final TextView openingHours2Text;

    /**
     * The subclass reads this field again at tap time in onItemClick, so replacing it redirects
     * taps without new listeners.
     */
    @Nullable
    protected StoreDetailViewModel mViewModel;

    /**
     * Each parameter is stored as given, with no check, so what a field holds is decided entirely
     * by the subclass's casts and their order.
     */
    protected StoreLayoutBinding(Object bindingComponent, View root, int localFieldCount, TextView radiusText, LinearLayout openingHours4Layout, TextView openingHours4Text, ColoredImageView radioPlaceRated, ColoredImageView radioPlaceVisited, ColoredImageView radioPlaceAll, ColoredImageView radioPlaceLiked, ColoredImageView radioPlaceFavorite, LinearLayout emailLayout, TextView emailText, RelativeLayout radioPlaceOpenNow, TextView checkTypeRestaurant, LinearLayout openingHours0Layout, TextView openingHours0Text, LinearLayout phoneLayout, TextView phoneText, LinearLayout contentLayout, TextView detailsText, TextView addressText, TextView radioRadiusAll, LinearLayout openingHours5Layout, TextView openingHours5Text, LinearLayout websiteLayout, TextView websiteText, TextView checkUseLocation, LinearLayout openingHours6Layout, TextView openingHours6Text, TextView checkTypeHair, LinearLayout openingHours3Layout, TextView openingHours3Text, LinearLayout openingHoursLayout, TextView checkTypeAll, ImageView radioPlaceAllDay, TextView checkTypeBar, LinearLayout openingHours1Layout, TextView openingHours1Text, TextView checkTypeStore, LinearLayout openingHours2Layout, TextView openingHours2Text) {
        super(bindingComponent, root, localFieldCount);
        this.radiusText = radiusText;
        this.openingHours4Layout = openingHours4Layout;
        this.openingHours4Text = openingHours4Text;
        this.radioPlaceRated = radioPlaceRated;
        this.radioPlaceVisited = radioPlaceVisited;
        this.radioPlaceAll = radioPlaceAll;
        this.radioPlaceLiked = radioPlaceLiked;
        this.radioPlaceFavorite = radioPlaceFavorite;
        this.emailLayout = emailLayout;
        this.emailText = emailText;
        this.radioPlaceOpenNow = radioPlaceOpenNow;
        this.checkTypeRestaurant = checkTypeRestaurant;
        this.openingHours0Layout = openingHours0Layout;
        this.openingHours0Text = openingHours0Text;
        this.phoneLayout = phoneLayout;
        this.phoneText = phoneText;
        this.contentLayout = contentLayout;
        this.detailsText = detailsText;
        this.addressText = addressText;
        this.radioRadiusAll = radioRadiusAll;
        this.openingHours5Layout = openingHours5Layout;
        this.openingHours5Text = openingHours5Text;
        this.websiteLayout = websiteLayout;
        this.websiteText = websiteText;
        this.checkUseLocation = checkUseLocation;
        this.openingHours6Layout = openingHours6Layout;
        this.openingHours6Text = openingHours6Text;
        this.checkTypeHair = checkTypeHair;
        this.openingHours3Layout = openingHours3Layout;
        this.openingHours3Text = openingHours3Text;
        this.openingHoursLayout = openingHoursLayout;
        this.checkTypeAll = checkTypeAll;
        this.radioPlaceAllDay = radioPlaceAllDay;
        this.checkTypeBar = checkTypeBar;
        this.openingHours1Layout = openingHours1Layout;
        this.openingHours1Text = openingHours1Text;
        this.checkTypeStore = checkTypeStore;
        this.openingHours2Layout = openingHours2Layout;
        this.openingHours2Text = openingHours2Text;
    }

    public abstract void setViewModel(@Nullable StoreDetailViewModel viewModel);
}
