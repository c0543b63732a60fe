/*
 * Drives the checkout addresses step. Construction starts a chain: load the customer's addresses,
 * replace the stored ones when the load succeeds, then fetch the cart, save it and report to the
 * listener with reload true. Failures along the way fall through with what is already held.
 * Changing an address goes the same way through a cart update call. The observable fields feed the
 * layout: loading ends when data arrives, contentVisible switches between content and empty state,
 * and actionText follows the empty flag that onActionClick also reads.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.carrello.AddressEditActivity;

/**
 * View model of the checkout's addresses step: loads the customer's addresses and the cart, shows
 * the cart's shipping and billing addresses and its total, and changes them on the cart.
 */
public class AddressesViewModel {

    /** Request code of the address screen; its answers come back as result codes 300, 400 or 1. */
    public static final int REQUEST_ADDRESS = 300;

    /**
     * Starts false, so the content stays hidden until showContent is called.
     */
    public ObservableBoolean contentVisible = new ObservableBoolean(false);
    /**
     * True from construction until the first cart load completes; it is set again while an address
     * change is sent.
     */
    public ObservableBoolean loading = new ObservableBoolean(true);
    public ObservableField<String> cartTotal = new ObservableField<>();
    public ObservableField<String> actionText = new ObservableField<>();
    private final BaseActivity context;
    private final AddressesViewModelListener listener;
    /**
     * Starts as the repository's stored cart, so the getters work before the network answers; only
     * a non-null loaded cart replaces it.
     */
    private Cart cart;
    private boolean empty;

    /**
     * Callback telling the view about loaded data.
     */
    public interface AddressesViewModelListener {

        /**
         * The addresses and the cart are loaded.
         *
         * @param reload True if the addresses were loaded or the cart's addresses changed since the last call
         */
        void onDataReady(boolean reload);
    }

    public AddressesViewModel(BaseActivity context, AddressesViewModelListener listener) {
        this.context = context;
        this.listener = listener;
        this.cart = ShopRepository.getInstance().getCart();
        // Sets the action text to the continue label before any data is known.
        setEmpty(false);
        CustomerService.loadAddresses(context, addresses -> {
            // A failed load keeps the stored addresses and still goes on to the cart.
            if (addresses == null) {
                loadCart();
                return;
            }
            // Clearing first means the store ends up holding exactly the loaded list.
            ShopRepository.getInstance().clearAddresses();
            ShopRepository.getInstance().saveAddressesAsync(context, addresses, saved -> loadCart());
        });
    }

    private void loadCart() {
        CartApi.getCart(context, json -> {
            // the addresses were stored anew, so the shown ones are rebuilt
            if (json == null)
                onCartLoaded(cart, true);
            else
                ShopRepository.getInstance().saveCartAsync(context, json, saved -> onCartLoaded(saved, true));
        });
    }

    /**
     * A null cart keeps the held one and its total, but loading still ends and the listener is
     * still called, so the view is not left waiting.
     */
    private void onCartLoaded(Cart cart, boolean reload) {
        if (cart != null) {
            this.cart = cart;
            cartTotal.set(cart.readTotal());
        }
        loading.set(false);
        listener.onDataReady(reload);
    }

    /**
     * @return Label of the cart total
     */
    public String getHeaderText() {
        // Example: with a total label of Total, the header reads "Total: " with a trailing space
        // before the amount.
        return context.getString(R.string.total) + ": ";
    }

    /**
     * @return The cart's shipping address, or null if it has none among the stored addresses
     */
    public Address getShippingAddress() {
        // Resolves the cart's delivery address id against the stored addresses.
        return cart == null ? null : ShopRepository.getInstance().getAddress(cart.readIdAddressDelivery());
    }

    /**
     * @return The cart's billing address, or null if it has none among the stored addresses
     */
    public Address getBillingAddress() {
        return cart == null ? null : ShopRepository.getInstance().getAddress(cart.readIdAddressInvoice());
    }

    /**
     * @return True if the back press has been consumed here
     */
    public boolean handleBack() {
        return false;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
        // Example: when empty is true, the button shows the new address label and onActionClick
        // opens the address screen; when false, it shows continue and moves on.
        actionText.set(context.getString(empty ? R.string.address_new : R.string.checkout_continue));
    }

    /**
     * Tells the customer that an address is needed before going on.
     */
    public void notifyEmpty() {
        showEmpty();
        Toast.makeText(context, R.string.address_none, Toast.LENGTH_LONG).show();
    }

    public void showEmpty() {
        contentVisible.set(false);
    }

    public void showContent() {
        contentVisible.set(true);
    }

    /**
     * Asks for another shipping or billing address.
     */
    public void updateSelection(boolean shipping, boolean billing) {
        // Both flags are passed as extras, and REQUEST_ADDRESS lets the result be told apart from
        // other requests.
        context.startActivityForResult(new Intent(context, AddressEditActivity.class)
                .putExtra("shipping", shipping).putExtra("billing", billing), REQUEST_ADDRESS);
    }

    /**
     * Triggered by the data binding: adds the first address, or goes on to the carrier.
     */
    public void onActionClick() {
        if (empty)
            context.startActivityForResult(new Intent(context, AddressEditActivity.class), REQUEST_ADDRESS);
        else
            context.getNavigator().openNextStep();
    }

    /**
     * Sets the address chosen on the address screen as the cart's shipping or billing address.
     */
    public void onAddressResult(boolean shipping, boolean billing, int id) {
        // Nothing to do when no role is asked for or no address id came back. Because && binds
        // tighter than ||, this reads (neither role) or (id is 0).
        if (!shipping && !billing || id == 0)
            return;
        loading.set(true);
        // The id goes only to the roles asked for. Example: shipping only with id 7 sends carrier
        // 0, invoice 0 and delivery 7.
        CartApi.updateCarrierAndAddresses(context, 0, billing ? id : 0, shipping ? id : 0, json -> {
            if (json == null) {
                Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_LONG).show();
                // Passing null keeps the old cart while ending loading, and reload false tells the
                // view nothing changed.
                onCartLoaded(null, false);
            } else {
                ShopRepository.getInstance().saveCartAsync(context, json, saved -> onCartLoaded(saved, true));
            }
        });
    }
}
