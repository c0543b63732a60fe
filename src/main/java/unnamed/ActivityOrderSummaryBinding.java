/*
 * Declares the views and model field that an order summary binding exposes, so callers can reach
 * the screen's views without knowing the concrete class. The constructor only stores the views it
 * is given. ActivityOrderSummaryBindingImpl looks each one up by binding index and passes them in
 * this parameter order, then writes texts, visibility and listeners to many of them in
 * executeBindings. The viewModel field is written through setViewModel and read by the subclass on
 * each pass and at click time.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityOrderSummaryBinding extends ViewDataBinding {

    /**
     * Every view field is final and set once by the constructor. The Impl's executeBindings never
     * writes privacyCheckBox, notesEditText, recyclerView, toolbar, loadingLayout or
     * contentLayout, which remain reachable as public fields.
     */
    @NonNull
    public final SwitchCompat privacyCheckBox;
    /**
     * The Impl attaches the confirm click listener to this layout on a full refresh only.
     */
    @NonNull
    public final RelativeLayout confirmLayout;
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
    @NonNull
    public final TextView cartTitleText;
    @NonNull
    public final ColoredSecondaryTextView headerTotalText;
    /**
     * The Impl attaches the header action click listener here on a full refresh only.
     */
    @NonNull
    public final ColoredSecondaryTextView headerActionText;
    @NonNull
    public final TextView subtotalText;
    @NonNull
    public final TextView shippingCostText;
    @NonNull
    public final TextView carrierText;
    @NonNull
    public final TextView billingNoteText;
    @NonNull
    public final TextInputEditText notesEditText;
    @NonNull
    public final TextView notesTitleText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView taxesText;
    @NonNull
    public final TextView discountText;
    @NonNull
    public final ColoredPrimaryProgressBar loadingLayout;
    @NonNull
    public final ScrollView contentLayout;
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
    @NonNull
    public final StyleableToolbar toolbar;
    @NonNull
    public final ColoredSecondaryTextView titleText;
    @NonNull
    public final TextView totalText;
    /**
     * A TextView that the Impl fills from slot 33 of its bindings array.
     */
    @NonNull
    public final TextView bottomLayout;

    /**
     * This stays null until setViewModel runs. The Impl handles null by skipping the getters and
     * dropping clicks.
     */
    @Nullable
    protected OrderSummaryViewModel viewModel;

    /**
     * Parameter order must match the Impl's super call, which casts each argument from its
     * bindings array. localFieldCount is the number of observable slots, and the Impl passes 1.
     */
    protected ActivityOrderSummaryBinding(Object bindingComponent, View root, int localFieldCount, SwitchCompat privacyCheckBox, RelativeLayout confirmLayout, TextView addressTitleText, TextView billingCountryText, TextView billingStreetText, TextView billingNameText, TextView billingCityText, TextView cartTitleText, ColoredSecondaryTextView headerTotalText, ColoredSecondaryTextView headerActionText, TextView subtotalText, TextView shippingCostText, TextView carrierText, TextView billingNoteText, TextInputEditText notesEditText, TextView notesTitleText, RecyclerView recyclerView, TextView taxesText, TextView discountText, ColoredPrimaryProgressBar loadingLayout, ScrollView contentLayout, TextView shippingPhoneText, TextView shippingCityText, TextView shippingStreetText, TextView shippingCountryText, TextView shippingNameText, StyleableToolbar toolbar, ColoredSecondaryTextView titleText, TextView totalText, TextView bottomLayout) {
        super(bindingComponent, root, localFieldCount);
        this.privacyCheckBox = privacyCheckBox;
        this.confirmLayout = confirmLayout;
        this.addressTitleText = addressTitleText;
        this.billingCountryText = billingCountryText;
        this.billingStreetText = billingStreetText;
        this.billingNameText = billingNameText;
        this.billingCityText = billingCityText;
        this.cartTitleText = cartTitleText;
        this.headerTotalText = headerTotalText;
        this.headerActionText = headerActionText;
        this.subtotalText = subtotalText;
        this.shippingCostText = shippingCostText;
        this.carrierText = carrierText;
        this.billingNoteText = billingNoteText;
        this.notesEditText = notesEditText;
        this.notesTitleText = notesTitleText;
        this.recyclerView = recyclerView;
        this.taxesText = taxesText;
        this.discountText = discountText;
        this.loadingLayout = loadingLayout;
        this.contentLayout = contentLayout;
        this.shippingPhoneText = shippingPhoneText;
        this.shippingCityText = shippingCityText;
        this.shippingStreetText = shippingStreetText;
        this.shippingCountryText = shippingCountryText;
        this.shippingNameText = shippingNameText;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.totalText = totalText;
        this.bottomLayout = bottomLayout;
    }

    /**
     * The Impl stores the model, sets dirty bit 2, notifies BR.viewModel and requests a rebind.
     */
    public abstract void setViewModel(@Nullable OrderSummaryViewModel viewModel);
}
