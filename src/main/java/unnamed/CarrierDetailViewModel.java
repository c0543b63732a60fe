package unnamed;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Loads the allowed carriers, sends the chosen carrier to the cart, and moves on once the cart
 * holds one.
 */
public class CarrierDetailViewModel {
    private BaseActivity context;
    private CarrierDetailListener listener;
    public ObservableBoolean loading = new ObservableBoolean(false);
    public ObservableBoolean contentVisible = new ObservableBoolean(true);
    public ObservableField<String> totalLabel = new ObservableField<>();
    private Carrier carrier;
    /**
     * Set by loadData from the repository and replaced by each cart saved after
     * selectCarrier. publishData and onContinueClicked read it, so loadData must run first.
     */
    private Cart cart;

    public CarrierDetailViewModel(BaseActivity context, CarrierDetailListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Stores the updated cart and refreshes the total.
     */
    private void onCartLoaded(Cart cart) {
        // Keeps the cart the server returned, so onContinueClicked checks the carrier the server
        // applied rather than the one tapped.
        this.cart = cart;
        setTotal(this.cart.readTotal());
    }

    /**
     * Stores the carriers received from the server.
     */
    private void onShippingMethodsLoaded(JsonArray carrierJson) {
        if (carrierJson != null) {
            // Non-null data, even an empty array, clears the stored carriers before saving.
            ShopRepository.getInstance().clearCarriers();
            ShopRepository.getInstance().saveCarriersAsync(context, carrierJson, saved -> onCarriersSaved(saved));
        } else {
            // No data from server
            publishData();
        }
    }

    /**
     * Stores the cart received from the server.
     */
    private void onCartResponse(JsonObject cartJson) {
        if (cartJson != null) {
            // A null response leaves the cart and total unchanged and notifies nobody.
            ShopRepository.getInstance().saveCartAsync(context, cartJson, cart -> onCartLoaded(cart));
        }
    }

    /**
     * Shows the data once the carriers have been stored.
     */
    private void onCarriersSaved(Boolean carriersLoaded) {
        // A failed save never calls onDataReady.
        if (carriersLoaded) {
            // Show the data
            publishData();
        }
    }

    /**
     * Also reached when the server sent no carriers, so the view still opens with stored data.
     */
    private void publishData() {
        // Update the total
        setTotal(cart.readTotal());
        listener.onDataReady();
    }

    /**
     * Loads the data according to the cart in repository.
     */
    public void loadData() {
        // Load elements visibility
        contentVisible.set(true);

        // Load the stored cart
        cart = ShopRepository.getInstance().getCart();

        // Load data from server
        CartApi.getAllowedCarriers(context, carrierJson -> onShippingMethodsLoaded(carrierJson));
    }

    /**
     * Sends the selected carrier to the cart.
     */
    public void selectCarrier(Carrier carrier) {
        // Kept locally only; the cart's carrier comes from the server response.
        this.carrier = carrier;
        CartApi.updateCarrierAndAddresses(context, carrier.readIdCarrier(), 0, 0, cartJson -> onCartResponse(cartJson));
    }

    /**
     * Sets the total label.
     */
    public void setTotal(String total) {
        totalLabel.set(total);
    }

    /**
     * Sets the loading state.
     */
    public void setLoading(boolean loading) {
        this.loading.set(loading);
    }

    /**
     * Triggered by the data binding, called each time the "continue" button is clicked
     */
    public void onContinueClicked() {
        // A carrier id of 0 means the cart holds no carrier yet.
        if(cart.readIdCarrier() == 0) {
            listener.onNoCarrierSelected();
        } else {
            // Store the selected carrier
            context.getSession().setCarrierId(cart.readIdCarrier());
            // Move on to the next step
            context.getNavigator().openNextStep();
        }
    }

    /**
     * @return Id of the carrier selected in the cart
     */
    public int getSelectedCarrierId() {
        return cart.readIdCarrier();
    }

    /**
     * @return Cart detail title prefix.
     */
    public String getTitlePrefix() {
        return context.getString(R.string.total) + ": ";
    }

    /**
     * Simple callback interface for loads data and activity navigation.
     */
    public interface CarrierDetailListener {
        /**
         * Notifies the activity the data is ready.
         */
        void onDataReady();

        /**
         * Notifies the activity that no carrier is selected in the cart.
         */
        void onNoCarrierSelected();
    }
}
