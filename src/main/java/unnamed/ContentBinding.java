/*
 * Declares the view references and the cart view model slot for a layout with a list, a progress
 * bar, a subtitle, and a footer holding a cart total and a checkout control. ContentBindingImpl
 * fills the final view fields through the constructor. It implements setViewModel to store the
 * model and schedule a rebind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.theme_based_layouts.ColoredPrimaryProgressBar;
import com.cynenix.mrshop.theme_based_layouts.ColoredSecondaryTextView;

public abstract class ContentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ColoredPrimaryProgressBar progressBar;
    @NonNull
    public final ColoredSecondaryTextView subtitle;
    // views
    @NonNull
    public final LinearLayout footer;
    @NonNull
    public final ColoredSecondaryTextView cartTotal;
    @NonNull
    public final ColoredSecondaryTextView checkoutButton;
    // runtime
    protected CartViewModel viewModel;

    /**
     * The parameters come in a different order from the field declarations, so each view is
     * matched by name. localFieldCount tells ViewDataBinding how many observable slots to reserve
     * for updateRegistration.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
                             ColoredSecondaryTextView cartTotal, LinearLayout footer, RecyclerView list,
                             ColoredPrimaryProgressBar progressBar, ColoredSecondaryTextView checkoutBtn,
                             ColoredSecondaryTextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.cartTotal = cartTotal;
        this.footer = footer;
        this.list = list;
        this.progressBar = progressBar;
        this.checkoutButton = checkoutBtn;
        this.subtitle = subtitle;
    }

    public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
