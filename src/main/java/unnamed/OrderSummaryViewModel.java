package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import io.realm.RealmList;

import java.util.Arrays;
import java.util.List;

/**
 * ViewModel for order summary data binding.
 */
public class OrderSummaryViewModel {

    public static final String EXTRA_KEY_API_VERSION = "api_version";
    public static final String EXTRA_KEY_PHONE_NUMBER = "phone_number";
    /**
     * Also picks the branch in refreshSelectionIfReady: true means empty placeholder addresses and
     * carrier instead of repository lookups.
     */
    public ObservableBoolean virtualCart = new ObservableBoolean(false);
    /** The summary shows no shipping (nor billing) address for a virtual cart. */
    public final ObservableBoolean shippingHidden = virtualCart;
    private BaseActivity context;
    private OrderSummaryListener listener;
    private Cart cart;
    private Address billingAddress;
    private Address shippingAddress;
    private Carrier carrier;
    private int paymentMethodId;
    private PaymentModule paymentMethod;
    /**
     * Fixed-size list of three readiness flags. Slot 0 is set by loadAddresses, slot 1 by
     * loadCarriers and slot 2 by loadPaymentMethods. Since it comes from Arrays.asList, set
     * works but add or remove throws.
     */
    private List<Boolean> callList;  // List containing states for the asynchronous calls

    /**
     * Simple callback listener that notifies the view about the order summary events.
     */
    public interface OrderSummaryListener {

        /**
         * Notifies the view that the continue button has been clicked.
         */
        void onConfirmClicked();

        /**
         * Notifies the view that a payment response has been received.
         */
        void onLoadingFinished();

        /**
         * Notifies the view that the order summary data has been loaded.
         *
         * @param success True, if order summary data has been loaded successfully
         */
        void onCheckoutReady(boolean success);

        /**
         * Notifies the view that special payment method has been requested.
         *
         * @param paymentMethodName Unique name of the payment method
         * @param request Request object containing various objects needed to initialize particular payment gateway
         */
        void onSdkMethodRequested(String paymentMethodName, PaymentRequest request);
    }

    /**
     * Callback for Stripe order payment.
     */
    public interface PaymentCallback {

        /**
         * Notifies the listener that the payment reference has been issued.
         *
         * @param reference Unique reference for the payment
         */
        void onPaymentReference(String reference);

        /**
         * Notifies the listener that payment action for further user interaction is required.
         *
         * @param paymentIntentSecret Client secret of the payment intent
         */
        void onPaymentRequiresAction(String paymentIntentSecret, String paymentType);

        /**
         * Notifies the listener that the response carried neither a reference nor a required action.
         */
        void onPaymentFailed();
    }

    /**
     * Initializes the ViewModel.
     *
     * @param context       Hosting activity
     * @param paymentMethodId Unique id of the selected payment method
     * @param paymentMethodName Name of the selected payment method, for which the cart is loaded
     * @param listener      Callback listener for order summary events
     */
    public OrderSummaryViewModel(BaseActivity context, int paymentMethodId, String paymentMethodName, OrderSummaryListener listener) {
        // Fields are assigned before the loads start because every callback reads context,
        // listener or paymentMethodId.
        this.context = context;
        // Stays in use until loadCart replaces it with the cart returned for paymentMethodName.
        this.cart = ShopRepository.getInstance().getCart();
        this.listener = listener;
        this.paymentMethodId = paymentMethodId;
        callList = Arrays.asList(false, false, false);

        loadCart(paymentMethodName);
        loadCountries();
    }

    /**
     * Asynchronously reloads the countries from the shop API.
     */
    private void loadCountries() {
        // The countries result only refreshes the repository and writes a log line. It sets no
        // slot in callList, so checkout readiness never waits on it.
        StoreService.getCountries(context, countries -> saveCountries(countries));
    }

    /**
     * Asynchronously loads cart summary data from the shop API.
     */
    private void loadCart(String paymentMethodName) {
        CartApi.getCartByPaymentMethod(context, paymentMethodName, new ResultCallback<JsonObject>() {
            @Override
            public void onCompleted(JsonObject cart) {
                if (cart != null) {
                    // Store the received cart
                    ShopRepository.getInstance().saveCartAsync(context, cart, new ResultCallback<Cart>() {
                        @Override
                        public void onCompleted(Cart loadedCart) {
                            if (loadedCart != null) {
                                // Cart has been updated
                                OrderSummaryViewModel.this.cart = loadedCart;

                                // Find out if we are using virtual cart
                                virtualCart.set(OrderSummaryViewModel.this.cart.isVirtualCart());
                                // A virtual cart marks slots 0 and 1 as done up front, so only the
                                // slot 2 load gates readiness.
                                if(virtualCart.get()) {
                                    // We don't need to load addresses and carriers
                                    callList.set(0, true);
                                    callList.set(1, true);
                                } else {
                                    // Load addresses and carriers from the shop
                                    loadAddresses();
                                    loadCarriers();
                                }
                                // Runs for both cart kinds and is the only load that sets slot 2.
                                loadPaymentMethods();
                            } else {
                                // Something went wrong
                                listener.onCheckoutReady(false);
                            }
                        }
                    });
                } else {
                    listener.onCheckoutReady(false);
                }
            }
        });
    }

    /**
     * Asynchronously loads available payment methods.
     */
    private void loadPaymentMethods() {
        CartApi.getPaymentMethods(context, new ResultCallback<JsonArray>() {
            @Override
            public void onCompleted(JsonArray paymentMethods) {
                if (paymentMethods != null) {
                    // Clear the stored entries before saving the new ones
                    ShopRepository.getInstance().clearPaymentModules();
                    // An empty array counts as a failure: no save starts and the code falls
                    // through to report false.
                    if (paymentMethods.size() > 0) {
                        ShopRepository.getInstance().savePaymentModulesAsync(paymentMethods, new ResultCallback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean success) {
                                if (success) {
                                    // Payment methods have been updated
                                    callList.set(2, true);

                                    // Try to refresh data
                                    if (refreshSelectionIfReady()) {
                                        // Each finished load checks here. Only the one that fills
                                        // the last open slot gets true; earlier ones report
                                        // nothing.
                                        listener.onCheckoutReady(true);
                                    }
                                } else {
                                    // We got some error while updating the payment methods
                                    listener.onCheckoutReady(false);
                                }
                            }
                        });
                        // Skips the trailing failure report, because the async save callback now
                        // reports the outcome.
                        return;
                    }
                }
                // Reached when the response is null or empty.
                listener.onCheckoutReady(false);
            }
        });
    }

    /**
     * Asynchronously loads available addresses.
     */
    private void loadAddresses() {
        CustomerService.loadAddresses(context, new ResultCallback<JsonArray>() {
            @Override
            public void onCompleted(JsonArray addresses) {
                if (addresses != null) {
                    // Clear the stored entries before saving the new ones
                    ShopRepository.getInstance().clearAddresses();
                    // As with payment methods, an empty list is reported as a failure instead of
                    // an empty selection.
                    if (addresses.size() > 0) {
                        ShopRepository.getInstance().saveAddressesAsync(context, addresses, new ResultCallback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean success) {
                                if (success) {
                                    // Addresses are loaded
                                    callList.set(0, true);

                                    // Try to refresh data
                                    if (refreshSelectionIfReady()) {
                                        listener.onCheckoutReady(true);
                                    }
                                } else {
                                    // We got some error while updating the addresses
                                    listener.onCheckoutReady(false);
                                }
                            }
                        });
                        return;
                    }
                }
                listener.onCheckoutReady(false);
            }
        });
    }

    /**
     * Asynchronously loads available carriers.
     */
    private void loadCarriers() {
        CartApi.getAllowedCarriers(context, new ResultCallback<JsonArray>() {
            @Override
            public void onCompleted(JsonArray carriers) {
                if (carriers != null) {
                    // Clear the stored entries before saving the new ones
                    ShopRepository.getInstance().clearCarriers();
                    // An empty list is reported as a failure, so a regular cart cannot become
                    // ready without stored carriers.
                    if (carriers.size() > 0) {
                        ShopRepository.getInstance().saveCarriersAsync(context, carriers, new ResultCallback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean success) {
                                if (success) {
                                    // Carriers are loaded
                                    callList.set(1, true);

                                    // Try to refresh data
                                    if (refreshSelectionIfReady()) {
                                        listener.onCheckoutReady(true);
                                    }
                                } else {
                                    // We got some error while updating the carriers
                                    listener.onCheckoutReady(false);
                                }
                            }
                        });
                        return;
                    }
                }
                listener.onCheckoutReady(false);
            }
        });
    }

    /**
     * Picks the addresses, the carrier and the payment method once all asynchronous loads have finished.
     *
     * @return True if all the data has been loaded
     */
    private boolean refreshSelectionIfReady() {
        // Load data after we get all callbacks
        for (Boolean bool : callList) {
            // A slot still false means another load is pending, so nothing is selected yet.
            if (!bool) {
                // We are missing some data
                return false;
            }
        }

        // Load the billing and shipping addresses
        if (virtualCart.get()) {
            // We are using virtual cart, create empty addresses and carrier
            shippingAddress = Address.createEmpty();
            // Empty placeholders keep the address and carrier getters from reading null fields on
            // a virtual cart.
            billingAddress = Address.createEmpty();
            carrier = Carrier.createEmpty();
        } else {
            // We are using regular cart, load appropriate addresses and carrier
            shippingAddress = ShopRepository.getInstance().getAddress(cart.readIdAddressDelivery());
            billingAddress = ShopRepository.getInstance().getAddress(cart.readIdAddressInvoice());
            carrier = ShopRepository.getInstance().getCarrier(cart.readIdCarrier());
        }

        // Load the payment method
        paymentMethod = ShopRepository.getInstance().getPaymentModule(paymentMethodId);

        // Everything is loaded
        return true;
    }

    /**
     * Handles the payment data returned by the shop according to its type.
     *
     * @param silent  If true, no result is shown when the payment data is empty
     * @param request Payment data returned by the shop, may be null
     */
    private void dispatchPaymentResult(boolean silent, @Nullable JsonObject request) {
        if (request != null) {
            // Parse the payment data
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
            PaymentRequest paymentRequest = gson.fromJson(request, PaymentRequest.class);

            // Handle the payment event
            PaymentType type;
            try {
                // valueOf matches constant names exactly and is case-sensitive, so the type must
                // be "sdk", "web" or "paymentdelayed". Any other value returns without notifying
                // the listener.
                type = PaymentType.valueOf(paymentRequest.getType());
            } catch (IllegalArgumentException e) {
                return;
            }
            switch (type) {
                case sdk:
                    // Special action required, forward the request object
                    listener.onSdkMethodRequested(paymentMethod.fetchName(), paymentRequest);
                    break;

                case web:
                    listener.onLoadingFinished();
                    context.getNavigator().openPaymentPage(paymentRequest);
                    break;

                case paymentdelayed:
                    listener.onLoadingFinished();
                    // The reference is saved to the session before the result screen opens.
                    context.getSession().saveOrder(paymentRequest.getReference(), true, null);
                    context.getNavigator().openOrderResult(true, paymentRequest.getText(), paymentRequest.getReference());
                    break;
            }
        } else {
            // No payment data received
            listener.onLoadingFinished();
            // silent suppresses only the failure screen; onLoadingFinished has already fired.
            if (!silent) {
                context.getNavigator().openOrderResult(false, null, null);
            }
        }
    }

    /**
     * Same rule in the three finish methods: success means a non-empty response (TextUtils.isEmpty
     * is true for null and ""), and that string is passed as the reference.
     */
    private void finishWithSecret(String response) {
        listener.onLoadingFinished();
        context.getNavigator().openOrderResult( !TextUtils.isEmpty((response)), null, response);
    }

    private void finishWithReference(String response) {
        listener.onLoadingFinished();
        context.getNavigator().openOrderResult( !TextUtils.isEmpty((response)), null, response);
    }

    private void finishWithStatus(String response) {
        listener.onLoadingFinished();
        context.getNavigator().openOrderResult( !TextUtils.isEmpty((response)), null, response);
    }
    
    /**
     * Null leaves the stored countries as they are. An empty array clears them without saving
     * anything.
     */
    private void saveCountries(JsonArray countries) {
        if (countries != null) {
            // Store the countries to the repository
            ShopRepository.getInstance().clearCountries();
            if (countries.size() > 0) {
                ShopRepository.getInstance().saveCountriesAsync(context, countries, reloaded -> {
                    Log.d("OrderSummaryVM", reloaded ? "Countries reloaded" : "Failed reloading countries");
                });
            }
        }
    }
    
    private void handleActionResponse(@NonNull final PaymentCallback callback, String paymentType, JsonObject response) {
        // Fires first, whatever the response holds.
        listener.onLoadingFinished();
        // Only key presence is tested, not the values. requires_action wins when both keys are
        // present. A null response, or one with neither key, ends in onPaymentFailed.
        if (response != null && (response.has("reference") || response.has("requires_action"))) {
            if (response.has("requires_action")) {
                // Reads payment_intent_client_secret next to requires_action and hands the given
                // payment type back unchanged.
                callback.onPaymentRequiresAction(response.get("payment_intent_client_secret").getAsString(), paymentType);
                return;
            }
            callback.onPaymentReference(ApiSupport.toStringSafe(response.get("reference")));
            return;
        }
        callback.onPaymentFailed();
    }
    
    public void placeOrder(String note, @NonNull String paymentIntentId, @Nullable String paymentType) {
        // Sends the id of the cart currently held, which loadCart replaces once the server
        // answers.
        CartApi.confirmStripePayment(context, note, cart.readId(), paymentIntentId, paymentType, response -> {
            finishWithReference(response);
        });
    }

    public void submitPayment(@NonNull String note, boolean silent, @Nullable JsonObject request) {
        // Reads paymentMethod, which stays null until refreshSelectionIfReady has succeeded.
        CartApi.initPayment(context, paymentMethod.fetchName(), note, request, response -> dispatchPaymentResult(silent, response));
    }

    public void verifyPayment(@NonNull String paymentMethodName, String transactionId) {
        CartApi.postPayment(context, paymentMethodName, transactionId, response -> finishWithSecret(response));
    }

    public void confirmPaymentIntent(@NonNull String note, String paymentNonce) {
        // The sandbox flag comes from the selected payment method.
        CartApi.validatePaypal(context, note, paymentNonce, paymentMethod.fetchSandbox(), response -> {
            finishWithStatus(response);
        });
    }

    public void requestPaymentAction(@NonNull String note, String paymentMethodId, String paymentType, final @NonNull PaymentCallback callback) {
        CartApi.validateStripe(context, note, cart.readId(), paymentMethodId, paymentType, result -> handleActionResponse(callback, paymentType, result));
    }

    /**
     * @return Summary header string
     */
    public String getTitle() {
        return context.getString(R.string.total) + ": ";
    }

    /**
     * @return Total of the cart
     */
    public String getTotal() {
        return cart.readTotal();
    }

    /**
     * @return List of all the cart lines
     */
    public RealmList<CartProduct> getCartLines() {
        return cart.readProducts();
    }

    /**
     * @return List of all the cart totals
     */
    public RealmList<CartRule> getCartTotals() {
        return cart.readCartRules();
    }

    /**
     * @return Name of the selected payment method
     */
    public String getPaymentMethodLabel() {
        return paymentMethod.fetchDisplayName();
    }

    /**
     * @return Description of the selected payment method
     */
    public String getPaymentMethodIcon() {
        return paymentMethod.fetchDescription();
    }

    /**
     * @return Name of the billing/shipping address label
     */
    public String getAddressLabel() {
        // Show appropriate label text if addresses are the same
        return context.getString(isShippingSameAsBilling() ?
                R.string.billing_shipping_address :
                R.string.shipping_address);
    }

    /**
     * @return Name of the selected carrier
     */
    public String getCarrier() {
        // carrier, shippingAddress and billingAddress stay null until refreshSelectionIfReady
        // succeeds. The getters from here down assume onCheckoutReady(true) has fired.
        return carrier.readName();
    }

    /**
     * @return Delay or detail info of the carrier
     */
    public String getCarrierDetail() {
        return carrier.readDelay();
    }

    /**
     * @return Price of the carrier
     */
    public String getCarrierPrice() {
        return carrier.readPrice();
    }

    /**
     * @return Recipient name of the shipping address
     */
    public String getShippingName() {
        // Joined with one space, e.g. "A" and "B" give "A B".
        return shippingAddress.readFirstname() + " " + shippingAddress.readLastname();
    }

    /**
     * @return First address line of the shipping address
     */
    public String getShippingZipCode() {
        return shippingAddress.readAddress1();
    }

    /**
     * @return Postcode and city of the shipping address
     */
    public String getShippingStreetAddress() {
        // e.g. postcode "10115" and city "Berlin" give "10115 Berlin".
        return shippingAddress.readPostcode() + " " + shippingAddress.readCity();
    }

    /**
     * @return Alias of the shipping address
     */
    public String getShippingCity() {
        return shippingAddress.readAlias();
    }

    /**
     * @return Recipient name of the billing address
     */
    public String getBillingName() {
        return billingAddress.readFirstname() + " " + billingAddress.readLastname();
    }

    /**
     * @return First address line of the billing address
     */
    public String getBillingZipCode() {
        return billingAddress.readAddress1();
    }

    /**
     * @return Postcode and city of the billing address
     */
    public String getBillingStreetAddress() {
        return billingAddress.readPostcode() + " " + billingAddress.readCity();
    }

    /**
     * @return Alias of the billing address
     */
    public String getBillingCity() {
        return billingAddress.readAlias();
    }

    /**
     * Triggered by the data binding, called each time the "continue" button is clicked
     */
    public void onConfirmClick() {
        // The continue button only reports onConfirmClicked to the listener; no navigation happens
        // here.
        listener.onConfirmClicked();
    }

    /**
     * Opens the site activity.
     */
    public void onHeaderActionClick() {
        ValidationUtils.startSiteActivity(context);
    }

    /**
     * @return True if the billing and shipping addresses are the same
     */
    public boolean isShippingSameAsBilling() {
        // Compares ids only, so two entries with the same id count as one address. getAddressLabel
        // picks its text from this.
        return shippingAddress.readId() == billingAddress.readId();
    }

    public PaymentModule getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * @return Total of the products
     */
    public String getSubtotal() {
        return cart.getProductsTotal();
    }

    /**
     * @return Total of the shipping
     */
    public String getShippingCost() {
        return cart.getShippingTotal();
    }

    /**
     * @return The prices include the taxes
     */
    public String getTaxes() {
        return context.getString(R.string.taxes_included);
    }

    /**
     * @return Amounts of the cart's vouchers, or null without vouchers
     */
    public String getDiscount() {
        RealmList<CartRule> rules = cart.readCartRules();
        if (rules == null || rules.isEmpty())
            return null;
        StringBuilder discount = new StringBuilder();
        for (CartRule rule : rules)
            discount.append(discount.length() > 0 ? ", " : "").append(rule.getValue());
        return discount.toString();
    }

    /**
     * @return Street, postcode and city of the shipping address
     */
    public String getShippingStreet() {
        return getShippingZipCode() + "\n" + getShippingStreetAddress();
    }

    public String getShippingCountry() {
        return countryName(shippingAddress);
    }

    public String getShippingPhone() {
        return TextUtils.isEmpty(shippingAddress.getPhoneMobile()) ? shippingAddress.getPhone() : shippingAddress.getPhoneMobile();
    }

    /**
     * @return Street, postcode and city of the billing address
     */
    public String getBillingStreet() {
        return getBillingZipCode() + "\n" + getBillingStreetAddress();
    }

    public String getBillingCountry() {
        return countryName(billingAddress);
    }

    private static String countryName(Address address) {
        Country country = ShopRepository.getInstance().getCountry(address.getIdCountry());
        return country == null ? "" : country.getName();
    }

    /**
     * @return True if the billing address is the shipping address, so it is not shown twice
     */
    public boolean isBillingHidden() {
        return isShippingSameAsBilling();
    }
}
