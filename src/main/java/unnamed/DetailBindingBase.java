/*
 * Base of the data-binding class for the order-details screen: it holds final references to every
 * view the layout exposes and the view model the layout reads. The subclass passes the views into
 * the constructor and implements setViewModel, and screen code reaches the views through these
 * fields, such as toolbar, loadingView and contentView.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class DetailBindingBase extends ViewDataBinding {

    /**
     * Address section: a title, then billing name, street, city and country, and shipping name,
     * street, city, country and phone, each in its own text view.
     */
    @NonNull
    public final TextView addressTitleText;
    @NonNull
    public final TextView billingCountryText;
    @NonNull
    public final TextView billingStreetText;
    @NonNull
    public final TextView billingNameText;
    @NonNull
    public final TextView billingCityText;
    /**
     * Cart and totals: subtotal, shipping cost, carrier, taxes, discount and total are each shown
     * in a separate text view, so each can be set or hidden on its own.
     */
    @NonNull
    public final TextView cartTitleText;
    @NonNull
    public final TextView subtotalText;
    @NonNull
    public final TextView shippingCostText;
    @NonNull
    public final TextView carrierText;
    @NonNull
    public final TextView dateTitleText;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final TextView notesTitleText;
    /**
     * The only list view in the layout.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView taxesText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final ColoredPrimaryProgressBar loadingView;
    @NonNull
    public final TextView referenceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView referenceTitleText;
    /**
     * The scrollable container of the screen's content, separate from loadingView so the two can
     * be shown in turn.
     */
    @NonNull
    public final ScrollView contentView;
    @NonNull
    public final TextView shippingPhoneText;
    @NonNull
    public final TextView shippingCityText;
    @NonNull
    public final TextView shippingStreetText;
    @NonNull
    public final TextView shippingCountryText;
    @NonNull
    public final TextView shippingNameText;
    /**
     * Container around the order status, whose text is statusText.
     */
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final TextView noteText;
    @NonNull
    public final TextView footerView;
    /**
     * A second container, separate from statusLayout.
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Null until setViewModel is called; the subclass stores the value given there.
     */
    @Nullable
    protected OrderDetailsViewModel viewModel;

    /**
     * The argument order must match the subclass's call exactly; since most parameters are
     * TextView, swapping two would still compile but bind the wrong views.
     */
    protected DetailBindingBase(Object bindingComponent, View root, int localFieldCount, TextView addressTitleText, TextView billingCountryText, TextView billingStreetText, TextView billingNameText, TextView billingCityText, TextView cartTitleText, TextView subtotalText, TextView shippingCostText, TextView carrierText, TextView dateTitleText, TextView totalText, TextView notesTitleText, RecyclerView recyclerView, TextView taxesText, TextView discountText, ColoredPrimaryProgressBar loadingView, TextView referenceText, TextView dateText, TextView referenceTitleText, ScrollView contentView, TextView shippingPhoneText, TextView shippingCityText, TextView shippingStreetText, TextView shippingCountryText, TextView shippingNameText, LinearLayout statusLayout, TextView statusText, StyleableToolbar toolbar, TextView noteText, TextView footerView, LinearLayout actionLayout) {
        // localFieldCount tells ViewDataBinding how many observable fields of the layout it
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.addressTitleText = addressTitleText;
        this.billingCountryText = billingCountryText;
        this.billingStreetText = billingStreetText;
        this.billingNameText = billingNameText;
        this.billingCityText = billingCityText;
        this.cartTitleText = cartTitleText;
        this.subtotalText = subtotalText;
        this.shippingCostText = shippingCostText;
        this.carrierText = carrierText;
        this.dateTitleText = dateTitleText;
        this.totalText = totalText;
        this.notesTitleText = notesTitleText;
        this.recyclerView = recyclerView;
        this.taxesText = taxesText;
        this.discountText = discountText;
        this.loadingView = loadingView;
        this.referenceText = referenceText;
        this.dateText = dateText;
        this.referenceTitleText = referenceTitleText;
        this.contentView = contentView;
        this.shippingPhoneText = shippingPhoneText;
        this.shippingCityText = shippingCityText;
        this.shippingStreetText = shippingStreetText;
        this.shippingCountryText = shippingCountryText;
        this.shippingNameText = shippingNameText;
        this.statusLayout = statusLayout;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.noteText = noteText;
        this.footerView = footerView;
        this.actionLayout = actionLayout;
    }

    /**
     * Must be called before the layout's expressions can read order data; passing null clears the
     * view model.
     */
    public abstract void setViewModel(@Nullable OrderDetailsViewModel viewModel);
}
