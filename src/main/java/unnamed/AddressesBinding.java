/*
 * Base of the checkout addresses screen's binding. It exposes the layout's sections, texts, action
 * button, list, progress bar and toolbar as fields set once. It also holds the AddressesViewModel
 * that setViewModel supplies for the layout's expressions.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;

public abstract class AddressesBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView deliveryTitleText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ColoredSecondaryTextView cartTotalText;
    @NonNull
    public final ColoredSecondaryTextView actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ColoredSecondaryTextView headerText;
    @NonNull
    public final ColoredPrimaryProgressBar progressBar;
    @NonNull
    public final StyleableToolbar toolbar;

    /**
     * Null until setViewModel is called.
     */
    @Nullable
    protected AddressesViewModel viewModel;

    /**
     * The subclass passes its mapped views in this parameter order; swapping two of the same type,
     * such as the ColoredSecondaryTextView ones, would compile but bind the wrong views.
     */
    protected AddressesBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentLayout, TextView deliveryTitleText, LinearLayout footerLayout, ColoredSecondaryTextView cartTotalText, ColoredSecondaryTextView actionButton, RecyclerView recyclerView, ColoredSecondaryTextView headerText, ColoredPrimaryProgressBar progressBar, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.deliveryTitleText = deliveryTitleText;
        this.footerLayout = footerLayout;
        this.cartTotalText = cartTotalText;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.headerText = headerText;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    /**
     * Declared here so callers can set the view model without knowing the concrete binding class.
     */
    public abstract void setViewModel(@Nullable AddressesViewModel viewModel);
}
