package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Loads the cart total and the payment methods for the cart summary screen. Results reach the view
 * through CartSummaryListener.
 */
public class CartSummaryViewModel {
    private BaseActivity context;
    private CartSummaryListener listener;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean contentVisible = new ObservableBoolean(true);
    public ObservableField<String> totalLabel = new ObservableField<>();

    public CartSummaryViewModel(BaseActivity context, CartSummaryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Updates the total and notifies the listener about the cart reload.
     */
    private void onCartLoaded(Cart cart) {
        if(cart != null) {
            // Update the totals
            setTotal(cart.readTotal());
            // A null cart reports failure and leaves the previous total on screen.
            listener.onCartReload(true);
        } else {
            listener.onCartReload(false);
        }
    }

    /**
     * Stores the payment methods received from the server.
     */
    private void onPaymentMethodsLoaded(JsonArray paymentMethodsJson) {
        // Null data still reports ready, showing whatever is already stored. Non-null data, even
        // an empty array, first clears the stored entries.
        if (paymentMethodsJson != null) {
            ShopRepository.getInstance().clearPaymentModules();
            ShopRepository.getInstance().savePaymentModulesAsync(paymentMethodsJson, saved -> onPaymentMethodsSaved(saved));
        } else {
            // No data from server
            notifyDataReady();
        }
    }

    /**
     * Stores the cart received from the server.
     */
    private void onCartResponse(JsonObject cartJson) {
        if (cartJson != null) {
            // Only the total is refreshed from this cart; this path does not reload payment
            // methods.
            ShopRepository.getInstance().saveCartAsync(context, cartJson, (cart) -> onCartLoaded(cart));
        } else {
            // A null response reports failure without touching the stored cart.
            listener.onCartReload(false);
        }
    }

    /**
     * Shows the data once the payment methods have been stored.
     */
    private void onPaymentMethodsSaved(Boolean saved) {
        // A failed save calls neither onDataReady nor any other listener method.
        if (saved) {
            // Show the data
            notifyDataReady();
        }
    }

    /**
     * Notifies the listener the data is ready.
     */
    private void notifyDataReady() {
        // Show the data
        listener.onDataReady();
    }

    /**
     * Loads the data according to the cart in repository.
     */
    public void loadData() {
        // Load elements visibility
        contentVisible.set(true);

        // Load data from the stored cart
        setTotal(ShopRepository.getInstance().getCart().readTotal());

        // Load data from server
        CartApi.getPaymentMethods(context, paymentMethodsJson -> onPaymentMethodsLoaded(paymentMethodsJson));
    }

    /**
     * Loads the cart for the specified payment method.
     */
    public void loadDataForPaymentMethod(String paymentMethod) {
        // Load elements visibility
        contentVisible.set(true);

        // Load data from server
        CartApi.getCartByPaymentMethod(context, paymentMethod, cartJson -> onCartResponse(cartJson));
    }

    /**
     * Sets the total label.
     */
    public void setTotal(String total) {
        // loadData also calls this with the stored cart's total before the server answers.
        totalLabel.set(total);
    }

    /**
     * Sets the loading state.
     */
    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    /**
     * Called when the user clicks on the continue button.
     */
    public void onContinueClicked() {
        listener.onContinueRequested();
    }

    /**
     * @return Cart summary title prefix.
     */
    public String getTitlePrefix() {
        return context.getString(R.string.total) + ": ";
    }

    /**
     * Simple callback interface for loads data and activity navigation.
     */
    public interface CartSummaryListener {
        /**
         * Notifies the activity the data is ready.
         */
        void onDataReady();

        /**
         * Notifies the activity the continue button was clicked.
         */
        void onContinueRequested();

        /**
         * Notifies the activity whether the cart has been reloaded.
         */
        void onCartReload(boolean success);
    }
}
