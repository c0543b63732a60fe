/*
 * Backs the cart tab's layout. The empty-state texts and button come from EmptyStateViewModel with
 * the cart topic. cartTotal and loading are observables that the fragment sets and the layout
 * reads. showFooter decides when the footer shows, and its checkout button starts checkout through
 * the activity's navigator.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * View model of the cart tab (fragment_cart): the list, the empty state of an empty cart, and the
 * footer with the total and the checkout button.
 */
public class CartViewModel extends EmptyStateViewModel {
    public final ObservableField<String> cartTotal = new ObservableField<>();
    /**
     * Starts true, so the footer stays hidden until the first cart has been shown.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);

    /**
     * @param emptyAction what the empty state's button does
     */
    public CartViewModel(BaseActivity activity, Runnable emptyAction) {
        super(activity, EmptyStateTopic.CART, R.string.cart_empty_title, R.string.cart_empty_subtitle,
                R.string.cart_empty_action, emptyAction);
    }

    /**
     * The footer shows once the cart is loaded, and only when it holds products.
     */
    public boolean showFooter(boolean loading, boolean empty) {
        // Example: loading false and empty false show the footer; either flag true hides it.
        return !loading && !empty;
    }

    public String getSubtitleText() {
        return activity.getString(R.string.total);
    }

    /**
     * Checkout starts with the cart's first step.
     */
    public void onCheckoutClick() {
        activity.getNavigator().openNextStep();
    }
}
