/*
 * Shows the cart lines and totals for a chosen payment method, then runs one of several payment
 * flows (Satispay, PayPal through Braintree, or Stripe) before the order is placed. onCreate reads
 * the method name and mode from the launching intent and builds the view model. The view model
 * answers through onCheckoutReady to fill the list. Confirming goes through onConfirmClicked to
 * viewModel.submitPayment, and the view model may then call onSdkMethodRequested to start a
 * payment flow. Each external screen reports back to onActivityResult, which routes by request
 * code to payment verification, nonce confirmation, or Stripe payment-method and authentication
 * handling. progressDialog is shared by these steps: paths open it before handing work to the view
 * model and close it through onLoadingFinished.
 */
package com.cynenix.mrshop.carrello;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.CustomerSession;
import com.stripe.android.EphemeralKeyUpdateListener;
import com.stripe.android.PaymentConfiguration;
import com.stripe.android.PaymentIntentResult;
import com.stripe.android.PaymentSession;
import com.stripe.android.Stripe;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.view.PaymentMethodsActivityStarter;
import io.realm.RealmList;

import unnamed.BraintreeException;
import unnamed.BraintreeSession;
import unnamed.CartItemAdapter;
import unnamed.CartProduct;
import unnamed.CartRule;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogHelper;
import unnamed.KeyboardUtils;
import unnamed.OrderSummaryViewModel;
import unnamed.PayPalHelper;
import unnamed.PaymentMethodListener;
import unnamed.PaymentRequest;
import unnamed.PhoneNumberStore;
import unnamed.SatispayHelper;
import unnamed.ActivityOrderSummaryBinding;
import unnamed.SettingsProvider;

/**
 * The activity listens both to the view model and to payment-method events, so callbacks from
 * either side arrive on it.
 */
@SuppressWarnings({"WeakerAccess", "ResultOfMethodCallIgnored", "ConstantConditions"})
public class OrderSummaryActivity extends BaseActivity implements OrderSummaryViewModel.OrderSummaryListener, PaymentMethodListener {

    private final static String TAG = "OrderSummary";

    // These request codes tell the drop-in and Satispay results apart in onActivityResult; both
    // branches return early, so any other code goes on to the Stripe handling.
    private static final int REQUEST_CODE_PAYPAL_DROPIN = 1274;
    private static final int REQUEST_CODE_SATISPAY = 1233;

    // BRAINTREE is compared with a request's provider. PAYPAL is only matched against SDK method
    // names. SATISPAY and STRIPE are also compared with paymentMethodName when confirming.
    private static final String BRAINTREE = "BT";
    private static final String PAYPAL = "paypal";
    private static final String SATISPAY = "satispay";
    private static final String STRIPE = "stripe_official";

    private ActivityOrderSummaryBinding binding;
    private OrderSummaryViewModel viewModel;

    /* Braintree */

    private BraintreeSession braintreeFragment;

    /* Stripe */

    private static final String STRIPE_VERSION = "2019-03-14";
    // Set in startStripeSession; while it is null, onActivityResult does not pass results to
    // Stripe.
    private Stripe stripe;
    private PaymentSession stripePaymentSession;
    // Type of the last Stripe payment method picked. It is kept so that the later confirmation
    // result can pass it to placeOrder.
    private String stripeCurrentPaymentType;

    /* Satispay */

    private String satispayChargeId;

    /* Data */

    private String paymentMethodName;
    // Every path that shows this dialog must later call onLoadingFinished, which dismisses it.
    ProgressDialog progressDialog;

    /**
     * Maps a Satispay status code to a user-facing message.
     */
    private String getErrorMessage(int error) {
        // Codes 0 and 426 share the update message. 404, and any code not listed such as 500, gets
        // the generic message.
        int resId;
        switch (error) {
            case 0:
            case 426:
                resId = R.string.satispay_error_update;
                break;

            case 400:
                resId = R.string.satispay_error_request;
                break;

            case 403:
                resId = R.string.satispay_error_forbidden;
                break;

            case 410:
                resId = R.string.satispay_error_gone;
                break;

            case 404:
            default:
                resId = R.string.satispay_error_generic;
                break;
        }
        return getString(resId);
    }

    // No-op click handler for alerts whose button needs no extra action.
    private static void ignoreDialog(DialogInterface dialog, int which) {
    }

    // Closes the dialog and then the activity. It is used when checkout could not be prepared, so
    // the user leaves this screen.
    private void dismissAndFinish(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    private void showSnackbar(String message) {
        Snackbar.make(binding.getRoot(), message, Snackbar.LENGTH_LONG)
                .show();
    }

    // Closes any progress dialog before opening the drop-in screen. The screen's result comes back
    // under REQUEST_CODE_PAYPAL_DROPIN.
    private void launchPayPalDropIn(final String clientToken, final String amount) {
        onLoadingFinished();
        DropInRequest dropInRequest = new DropInRequest()
                .clientToken(clientToken)
                .amount(amount);
        startActivityForResult(dropInRequest.getIntent(this), REQUEST_CODE_PAYPAL_DROPIN);
    }

    // Hands Stripe the raw key received earlier and ignores the requested API version. It then
    // opens the payment-method picker one second (1000 ms) later on the main thread.
    private void updateEphemeralKey(final String rawKey, @SuppressWarnings("unused") String apiVersion, EphemeralKeyUpdateListener listener) {
        listener.onKeyUpdate(rawKey);
        new Handler(Looper.getMainLooper())
                .postDelayed(this::launchPaymentMethods, 1000);
    }

    // The picker's result arrives with PaymentMethodsActivityStarter.REQUEST_CODE and is handled
    // at the end of onActivityResult.
    private void launchPaymentMethods() {
        PaymentMethodsActivityStarter paymentMethodsActivityStarter =
                new PaymentMethodsActivityStarter(this);
        paymentMethodsActivityStarter.startForResult();
    }

    /* Payment Method Listener */

    @Override
    public void onConfirmClicked() {
        KeyboardUtils.hideKeyboard(this);
        // Nothing is submitted until the privacy box is ticked; otherwise a warning alert is shown
        // and its button does nothing else.
        if (binding.privacyCheckBox.isChecked()) {
            // A null notes text becomes an empty string. Notes are read the same way everywhere
            // they are sent.
            String note = binding.notesEditText.getText() == null ? "" : binding.notesEditText.getText().toString();
            if (paymentMethodName.equals(SATISPAY)) {
                // Satispay first asks for a phone number, prefilled with the last one saved.
                String lastPhone = PhoneNumberStore.getPhoneNumber(this);
                DialogHelper.showInputDialog(this, SATISPAY.toUpperCase(), getString(R.string.satispay_data), "+99 9999999999", '_', lastPhone, null, null, new DialogHelper.InputCallback() {
                    @Override
                    public void onInput(EditText editText) {
                        progressDialog = DialogHelper.showProgress(OrderSummaryActivity.this);
                        // Only a MaskedEditText yields the number; any other field submits with
                        // null extra data.
                        if (editText instanceof MaskedEditText) {
                            String phone = ((MaskedEditText) editText).getText(false).toString();
                            // The number is stored as read, before spaces are removed, so the
                            // saved form keeps its spaces.
                            PhoneNumberStore.savePhoneNumber(OrderSummaryActivity.this, phone);
                            phone = phone.replace(" ", "");
                            // Put phone number in json object
                            JsonObject json = new JsonObject();
                            // An empty number leaves an empty JSON object, not null, as the extra
                            // data.
                            if (!TextUtils.isEmpty(phone)) {
                                json = new JsonObject();
                                json.addProperty("phone_number", phone);
                            }
                            viewModel.submitPayment(note, false, json);
                        } else {
                            viewModel.submitPayment(note, false, null);
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Nothing
                    }
                });
            } else if (paymentMethodName.equals(STRIPE)) {
                // Stripe submits only when the view model already holds a payment method, and
                // sends the fixed API version as extra data.
                if (viewModel.getPaymentMethod() != null) {
                    JsonObject json = new JsonObject();
                    json.addProperty("api_version", STRIPE_VERSION);
                    viewModel.submitPayment(note, false, json);
                }
            } else {
                // Other methods submit straight away behind the progress dialog, with no extra
                // data.
                progressDialog = DialogHelper.showProgress(OrderSummaryActivity.this);
                viewModel.submitPayment(note, false, null);
            }
        } else {
            DialogHelper.buildAlert(this, getString(R.string.warning), getString(R.string.privacy_accept),
                    getString(android.R.string.ok), OrderSummaryActivity::ignoreDialog).show();
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // Called from the drop-in branch of onActivityResult. It shows progress and confirms the
        // payment with the current notes and the nonce string.
        progressDialog = DialogHelper.showProgress(this);
        viewModel.confirmPaymentIntent(binding.notesEditText.getText() == null ? "" : binding.notesEditText.getText().toString(), paymentMethodNonce.getNonce());
    }

    @Override
    public void onSdkMethodRequested(String name, PaymentRequest request) {
        // The view model names the flow to start, and a name matching no case does nothing. For
        // PayPal, a provider equal to BRAINTREE forces the drop-in screen. The amount is passed as
        // its String.valueOf text, for example 12.5 becomes "12.5".
        switch (name) {
            case SATISPAY:
                startSatispay(request.getToken());
                break;

            case PAYPAL:
                boolean forcePayPal = request.getProvider() != null && request.getProvider().equals(BRAINTREE);
                startBraintreePayment(request.getToken(), request.getCurrency(), String.valueOf(request.getAmount()), false, forcePayPal);
                break;

            case STRIPE:
                startStripeSession(request.getToken());
                break;

        }
    }

    /* View Model Listener */

    @Override
    public void onLoadingFinished() {
        DialogHelper.dismissProgress(progressDialog);
    }

    @Override
    public void onCheckoutReady(boolean success) {
        // On success, the adapter is built from the view model's lines and totals, and the loading
        // layout is swapped for the content and bottom bar. On failure, the alert's button closes
        // the activity.
        if (success) {
            binding.setViewModel(viewModel);
            RealmList<CartProduct> cartLines = viewModel.getCartLines();
            RealmList<CartRule> cartTotals = viewModel.getCartTotals();
            CartItemAdapter adapter = new CartItemAdapter(this, cartLines, cartTotals);
            binding.recyclerView.setAdapter(adapter);
            binding.loadingLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.VISIBLE);
        } else {
            DialogHelper.buildAlert(this, getString(R.string.error_checkout), getString(R.string.cart_cleared),
                    "Ok", this::dismissAndFinish)
                    .show();
        }
    }

    /* Payments Integration*/

    /**
     * Braintree SDK Interface
     */
    public void startBraintreePayment(String token, String currency, String price, boolean hasAddress, boolean forceBraintree) {
        // When hasAddress is true, only a fresh session is created and the method returns.
        // Otherwise an existing session is reused. When forceBraintree is true, the drop-in opens
        // after 2000 ms. Otherwise progress closes and a PayPal sale request for the price and
        // currency is sent through the session.
        try {
            if (hasAddress) {
                braintreeFragment = BraintreeSession.newInstance(this, token);
                return;
            }
            if (braintreeFragment == null) {
                braintreeFragment = BraintreeSession.newInstance(this, token);
            }
            if (forceBraintree) {
                new Handler()
                        .postDelayed(() -> launchPayPalDropIn(token, price), 2000);
            } else {
                onLoadingFinished();
                PayPalRequest request = new PayPalRequest(price)
                        .currencyCode(currency)
                        .intent("sale");
                PayPalHelper.requestPayment(braintreeFragment, request);
            }
        } catch (BraintreeException e) {
            e.printStackTrace();
        }
    }

    /**
     * Satispay SDK Interface
     */

    public void startSatispay(String chargeId) {
        // The Satispay app is checked first; only a successful status builds the payment intent
        // for this charge.
        SatispayHelper.Result status = SatispayHelper.checkApp(this, "com.satispay.customer.staging.debug", SatispayHelper.buildUri("satispay-stag", "generic", "TEST_API"));
        if (status.isSuccess()) {
            Intent satispayIntent = SatispayHelper.buildPaymentIntent("satispay-stag", "generic", chargeId);
            // If no activity can take the payment intent, progress closes and an install screen is
            // opened instead.
            if (SatispayHelper.isIntentSafe(this, satispayIntent)) {
                // The charge id is stored before launching so the result can be verified with it.
                // It also survives recreation through the saved state.
                this.satispayChargeId = chargeId;
                startActivityForResult(satispayIntent, REQUEST_CODE_SATISPAY);
            } else {
                onLoadingFinished();
                startActivity(SatispayHelper.buildInstallIntent(this, "com.satispay.customer.staging.debug"));
            }
        } else {
            // A failed check closes progress and shows the message that getErrorMessage picks for
            // the status code.
            onLoadingFinished();
            Log.d(TAG, "Satispay error: " + status.getMessage());
            showSnackbar(getErrorMessage(status.getCode()));
        }
    }

    /**
     * Stripe SDK Interface
     */

    public void startStripeSession(String rawKey) {
        // rawKey must parse as a JSON object with an id. Any parse or setup exception is printed
        // and the session is not started. The publishable key comes from the shop settings. The
        // customer session's key provider returns this same rawKey through updateEphemeralKey.
        try {
            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(rawKey);
            JsonObject object = element.getAsJsonObject();
            Log.d(TAG, "Stripe Ephemeral Key: " + object.get("id").getAsString());
            PaymentConfiguration.init(this, SettingsProvider.getShopSettings(this).getStripePublishableKey());
            stripe = new Stripe(this, PaymentConfiguration.getInstance(this).getPublishableKey());
            CustomerSession.initCustomerSession(this, (apiVersion, listener) -> updateEphemeralKey(rawKey, apiVersion, listener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Lifecycle */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_summary);
        getAnalytics().logCurrentScreen(this, "order_summary");
        setBackButton(binding.toolbar);
        // Content stays hidden, and the bottom bar invisible, until onCheckoutReady reports
        // success.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.bottomLayout.setVisibility(View.INVISIBLE);
        // The name picks the confirm branch; the mode, which defaults to 0 when the extra is
        // absent, goes to the view model.
        paymentMethodName = getIntent().getStringExtra("paymentMethodName");
        int checkoutMode = getIntent().getIntExtra("paymentMethod", 0);
        viewModel = new OrderSummaryViewModel(this, checkoutMode, paymentMethodName, this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setHasFixedSize(true);
        binding.executePendingBindings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The payment session is released only when one has been set.
        if (stripePaymentSession != null) {
            stripePaymentSession.onDestroy();
        }
    }

    @SuppressWarnings("StringConcatenationMissingWhitespace")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK turns the drop-in result into a nonce and confirms it. A cancel only closes
        // progress. Any other result code shows the error from the intent, or a generic message
        // when none is present.
        if (requestCode == REQUEST_CODE_PAYPAL_DROPIN) {
            if (resultCode == Activity.RESULT_OK) {
                DropInResult result = data.getParcelableExtra("com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                PaymentMethodNonce nonce = result.getPaymentMethodNonce();
                onPaymentMethodNonceCreated(nonce);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.d("OSA", "User cancelled PayPal payment");
                onLoadingFinished();
            } else {
                onLoadingFinished();
                String message;
                Exception error = (Exception) data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR");
                if (error != null) {
                    Log.d("OSA", "PayPal payment error: " + error.getLocalizedMessage());
                    message = error.getLocalizedMessage();
                } else {
                    Log.d("OSA", "PayPal payment error");
                    message = getString(R.string.unknown_error);
                }
                showSnackbar(message);
            }
            return;
        }

        // A Satispay success asks the view model to verify the payment with the charge id saved
        // before launch.
        if (requestCode == REQUEST_CODE_SATISPAY) {
            SatispayHelper.Result status = SatispayHelper.Result.fromActivityResult(resultCode, data);
            if (status.isSuccess()) {
                viewModel.verifyPayment(paymentMethodName, satispayChargeId);
            } else {
                onLoadingFinished();
                Log.d(TAG, "Satispay error: " + status.getMessage());
                showSnackbar(getErrorMessage(status.getCode()));
            }
            return;
        }

        // Every other request code is offered to Stripe when it exists, before the payment-method
        // branch below. The superclass receives the result at the end.
        if (stripe != null) {
            stripe.onPaymentResult(requestCode, data, new ApiResultCallback<PaymentIntentResult>() {
                @Override
                public void onSuccess(@NonNull PaymentIntentResult result) {
                    handleResult(result);
                }

                @Override
                public void onError(@NonNull Exception e) {
                    Log.d(TAG, "Error while processing the String payment confirmation: " + e.getMessage());
                    onLoadingFinished();
                    showSnackbar(getString(R.string.error_payment_procedure));
                }

                // RequiresConfirmation places the order with the intent id and the stored payment
                // type. RequiresPaymentMethod shows an unauthorized message. Succeeded only logs,
                // and any other status does nothing.
                private void handleResult(@NonNull PaymentIntentResult result) {
                    PaymentIntent paymentIntent = result.getIntent();
                    StripeIntent.Status status = paymentIntent.getStatus();
                    Log.d(TAG, "Stripe confirmation payment result: " + status);
                    if (status == StripeIntent.Status.RequiresConfirmation) {
                        Log.d(TAG, "User must confirm the payment");
                        progressDialog = DialogHelper.showProgress(OrderSummaryActivity.this);
                        viewModel.placeOrder(
                                binding.notesEditText.getText() == null ? "" : binding.notesEditText.getText().toString(),
                                paymentIntent.getId(),
                                stripeCurrentPaymentType);
                    } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                        Log.d(TAG, "User cancelled or required another auth method");
                        showSnackbar(getString(R.string.payment_unauthorized));
                    } else if (status == StripeIntent.Status.Succeeded) {
                        Log.d(TAG, "Procedure succeeded, but we should not have been here because the user needed to confirm the payment");
                    }
                }
            });
        }
        if (requestCode == PaymentMethodsActivityStarter.REQUEST_CODE) {
            PaymentMethodsActivityStarter.Result result =
                    PaymentMethodsActivityStarter.Result.fromIntent(data);
            PaymentMethod paymentMethod = result != null ?
                    result.paymentMethod :
                    null;

            // A picked method must have an id and a type. Its type is kept for the later
            // confirmation, progress opens, and the view model is asked what payment action is
            // needed.
            if (paymentMethod != null && paymentMethod.id != null && paymentMethod.type != null) {
                Log.d(TAG, "Retrieved PaymentMethod: " + paymentMethod.toString());
                final String paymentMethodId = paymentMethod.id;
                stripeCurrentPaymentType = paymentMethod.type;
                Log.d(TAG, "paymentMethodId: " + paymentMethodId);
                Log.d(TAG, "paymentMethodType: " + stripeCurrentPaymentType);
                progressDialog = DialogHelper.showProgress(this);
                viewModel.requestPaymentAction(
                        binding.notesEditText.getText() == null ? "" : binding.notesEditText.getText().toString(),
                        paymentMethodId,
                        stripeCurrentPaymentType,
                        new OrderSummaryViewModel.PaymentCallback() {
                            @Override
                            public void onPaymentFailed() {
                                onLoadingFinished();
                                showSnackbar(getString(R.string.unknown_error));
                            }

                            @Override
                            public void onPaymentRequiresAction(String secret, String paymentType) {
                                Log.d(TAG, "The user must confirm with 3D Secure");
                                // Authentication starts only when a Stripe instance exists; its
                                // outcome is handled by the Stripe branch of onActivityResult.
                                if (stripe != null) {
                                    stripe.authenticatePayment(OrderSummaryActivity.this, secret);
                                }
                            }

                            @Override
                            public void onPaymentReference(String reference) {
                                // A non-empty reference opens the result as a success. An empty or
                                // null one opens it as a failure, for example "" gives false.
                                getNavigator().openOrderResult(!TextUtils.isEmpty(reference), null, reference);
                            }
                        });
            } else {
                Log.d(TAG, "PaymentMethod was null");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /* Save instance state */

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Only the Satispay charge id is kept across recreation; on restore it defaults to an
        // empty string when absent.
        out.putString("satispay", satispayChargeId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        satispayChargeId = savedInstanceState.getString("satispay", "");
    }
}
