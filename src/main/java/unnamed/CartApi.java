/*
 * Sends the shop's cart and checkout requests through Retrofit and hands each parsed result to a
 * ResultCallback asynchronously. Every public method builds a request body, gets a fresh
 * CartService from createHttpClient, enqueues the call and maps the response or failure to a value
 * or null. Most methods, when isUnauthorized accepts the status code, call
 * CustomerService.autoLogin and, if it succeeds, call themselves again with the same arguments;
 * otherwise they report a failure and call onSessionExpired(true) on the activity. The
 * payment-finishing methods read the "reference" field and log it to analytics, and initPayment
 * and authorize store Set-Cookie headers through CookieStore.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.webkit.CookieManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * All members are static and the class keeps no state of its own, so each call carries everything
 * it needs in its arguments and in the activity or context passed in.
 */
public class CartApi extends ApiSupport {

    /**
     * Retrofit turns each annotated method into an HTTP request whose relative path resolves
     * against the base URL of the Retrofit instance built by createRetrofit.
     */
    interface CartService {
        @GET("cart")
        Call<JsonObject> getCart();

        /**
         * Same GET "cart" as getCart with a payment_method query parameter added; Retrofit leaves
         * a query parameter out when its value is null, so a null method asks for the plain cart
         * path.
         */
        @GET("cart")
        Call<JsonObject> fetchCartForPayment(@Query("payment_method") String paymentMethod);

        /**
         * addProduct and updateCart post to the same "cart" path; only the fields in the body
         * distinguish adding a product from changing the carrier or addresses.
         */
        @POST("cart")
        Call<JsonObject> addProduct(@Body JsonObject body);

        @POST("cart")
        Call<JsonObject> updateCart(@Body JsonObject body);

        /**
         * A POST with no parameters, so the request carries an empty body.
         */
        @POST("cart/payment_methods")
        Call<JsonArray> getPaymentMethods();

        /**
         * Declared as JsonElement, unlike the payment methods call, so any JSON value converts and
         * getAllowedCarriers decides afterwards whether it is an array.
         */
        @GET("allowed_carriers")
        Call<JsonElement> getAllowedCarriers();

        @POST("cart/coupon/apply")
        Call<JsonObject> applyCoupon(@Body JsonObject body);

        @POST("cart/coupon/remove")
        Call<JsonObject> removeCoupon(@Body JsonObject body);

        @POST("cart/init_payment")
        Call<JsonObject> initPayment(@Body JsonObject body);

        @POST("cart/post_payment")
        Call<JsonObject> postPayment(@Body JsonObject body);

        @POST("cart/validate_paypal")
        Call<JsonObject> validatePaypal(@Body JsonObject body);

        @POST("cart/validate_stripe")
        Call<JsonObject> validateStripe(@Body JsonObject body);

        @POST("cart/confirm_payment_stripe")
        Call<JsonObject> confirmStripePayment(@Body JsonObject body);

        @POST("cart/validate_webgateway")
        Call<JsonObject> validateWebGateway(@Body JsonObject body);

        @POST("mail_notifications")
        Call<JsonObject> sendMailNotification(@Body JsonObject body);

        @POST
        Call<ResponseBody> authorize(@Header("Referer") String authUrl,
            @Url String url, @Body RequestBody body);

        @POST("reorder")
        Call<JsonObject> reorder(@Body JsonObject body);
    }

    /**
     * A new Retrofit instance and service proxy are built on every request from createRetrofit
     * with the given context; nothing is cached in this class.
     */
    private static CartService createHttpClient(Context context) {
        Retrofit retrofit = createRetrofit(context);
        return retrofit.create(CartService.class);
    }

    /**
     * Adds a product to the cart and returns the first enqueued Call. With productId 12, pipAttrId
     * 0 and quantity 2 the body is {"id_product":12,"quantity":2}, because a zero attribute id is
     * left out. On success the returned cart is handed to CartManager before the callback runs.
     */
    public static Call<JsonObject> addToCart(
            final BaseActivity activity,
            final int productId,
            final int pipAttrId,
            final int quantity,
            final ResultCallback<ApiResult<JsonObject>> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("id_product", productId);
        if (pipAttrId != 0) {
            body.addProperty("id_product_attribute", pipAttrId);
        }
        body.addProperty("quantity", quantity);

        if (!CustomerPrefs.isGuest(activity)) {
            Integer customerId = CustomerPrefs.getCustomerId(activity);
        }

        Call<JsonObject> call = createHttpClient(activity).addProduct(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On an unauthorized status the response is dropped; the callback is left to the
                // retry or to the failure branch inside the autoLogin result.
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            // A retry calls addToCart again, which sends a new request and, if
                            // that is also unauthorized, goes through autoLogin once more.
                            if (result.getResult()) {
                                addToCart(activity, productId, pipAttrId, quantity,
                                    callback);
                            } else {
                                // Callers must handle a null result here, not just an ApiResult
                                // with a null value; the session-expired notice comes after the
                                // callback.
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // The add-to-cart event is logged for every response that was not unauthorized,
                // error replies included, before the success check.
                activity.getAnalytics().logAddToCart(productId, quantity, CustomerPrefs.getCustomerId(activity));
                if (response.body() != null && response.isSuccessful()) {
                    // Both a body and a 2xx status are required; whatever getErrorMessage finds is
                    // passed along with a successful result too.
                    CartManager.getInstance().setCart(activity, response.body(), null);
                    callback.onCompleted(
                            new ApiResult<>(response.body(),
                                    getErrorMessage(response))
                    );
                } else {
                    // A message taken from the response wins; the localized error_add_to_cart
                    // string is the fallback when getErrorMessage returns null.
                    String errorMessage = getErrorMessage(response);
                    callback.onCompleted(
                            new ApiResult<>(null, errorMessage != null
                                    ? errorMessage : activity.getString(R.string.error_add_to_cart))
                    );
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport and conversion failures give an ApiResult with no value and the
                // generic add-to-cart error.
                callback.onCompleted(new ApiResult<>(null,
                        activity.getString(R.string.error_add_to_cart)));
            }
        });

        // The returned Call belongs to the first request only; a retry after autoLogin makes a new
        // Call the caller never receives, so cancelling this one does not stop that retry.
        return call;
    }

    /**
     * Sends only the non-zero ids, so (5, 0, 0) posts {"id_carrier":5}, and all three zero posts
     * an empty object. There is no auto-login here: the callback gets the response body, which
     * Retrofit leaves null for non-2xx statuses, or null on failure.
     */
    public static void updateCarrierAndAddresses(
            final Context context,
            final int carrierId,
            final int invoiceAddressId,
            final int deliveryAddressId,
            final ResultCallback<JsonObject> callback) {

        JsonObject body = new JsonObject();
        if (carrierId != 0) {
            body.addProperty("id_carrier", carrierId);
        }
        if (invoiceAddressId != 0) {
            body.addProperty("id_address_invoice", invoiceAddressId);
        }
        if (deliveryAddressId != 0) {
            body.addProperty("id_address_delivery", deliveryAddressId);
        }

        Call<JsonObject> call = createHttpClient(context).updateCart(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Fetches the current cart without auto-login; an error status and a failed call both give
     * null, so callers cannot tell them apart.
     */
    public static void getCart(Context context, final ResultCallback<JsonObject> callback) {
        Call<JsonObject> call = createHttpClient(context).getCart();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Same handling as getCart, with the payment method passed as a query parameter.
     */
    public static void getCartByPaymentMethod(
            Context context,
            String paymentMethod,
            final ResultCallback<JsonObject> callback) {

        Call<JsonObject> call = createHttpClient(context).fetchCartForPayment(paymentMethod);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Loads the payment methods, sending the request again after a successful auto-login; a failed
     * login gives null followed by the session-expired notice.
     */
    public static void getPaymentMethods(final BaseActivity activity,
                                         final ResultCallback<JsonArray> callback) {
        Call<JsonArray> call = createHttpClient(activity).getPaymentMethods();
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getPaymentMethods(activity, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                // Only a 2xx reply with an array body counts; anything else gives null.
                JsonArray result = response.isSuccessful() && response.body() != null
                        && response.body().isJsonArray() ? response.body().getAsJsonArray()
                        : null;
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Same flow as getPaymentMethods, applied to the allowed carriers.
     */
    public static void getAllowedCarriers(
        final BaseActivity activity,
        final ResultCallback<JsonArray> callback) {

        Call<JsonElement> call = createHttpClient(activity).getAllowedCarriers();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getAllowedCarriers(activity, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                // Because the call is typed JsonElement, an object or primitive reply also reaches
                // this line and is turned into null by the isJsonArray check.
                JsonArray result = response.isSuccessful() && response.body() != null
                    && response.body().isJsonArray() ? response.body().getAsJsonArray()
                    : null;
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Applies a coupon code to the cart; auto-login and result handling match addToCart, with
     * error_apply_voucher as the fallback message.
     */
    public static void applyCoupon(
            final BaseActivity activity,
            final String couponCode,
            final ResultCallback<ApiResult<JsonObject>> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("coupon_code", couponCode);

        Call<JsonObject> call = createHttpClient(activity).applyCoupon(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                applyCoupon(activity, couponCode, callback);
                                return;
                            }

                            // Unlike the other outcomes, a failed auto-login passes null instead
                            // of an ApiResult.
                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                // The discount event is logged whether or not the server accepted the code.
                activity.getAnalytics().logAddDiscount(couponCode);
                if (response.body() != null && response.isSuccessful()) {
                    callback.onCompleted(new ApiResult<>(response.body(),
                            getErrorMessage(response)));
                } else {
                    String errorMessage = getErrorMessage(response);
                    callback.onCompleted(new ApiResult<>(null, errorMessage != null
                            ? errorMessage : activity.getString(R.string.error_apply_voucher)));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<>(null,
                        activity.getString(R.string.error_apply_voucher)));
            }
        });
    }

    /**
     * Mirror of applyCoupon for the remove endpoint, logging logRemoveDiscount and falling back to
     * error_remove_voucher.
     */
    public static void removeCoupon(
            final BaseActivity activity,
            final String couponCode,
            final ResultCallback<ApiResult<JsonObject>> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("coupon_code", couponCode);

        Call<JsonObject> call = createHttpClient(activity).removeCoupon(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                removeCoupon(activity, couponCode, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                activity.getAnalytics().logRemoveDiscount(couponCode);
                if (response.body() != null && response.isSuccessful()) {
                    callback.onCompleted(new ApiResult<>(response.body(),
                            getErrorMessage(response)));
                } else {
                    String errorMessage = getErrorMessage(response);
                    callback.onCompleted(new ApiResult<>(null, errorMessage != null
                            ? errorMessage : activity.getString(R.string.error_remove_voucher)));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<>(null,
                        activity.getString(R.string.error_remove_voucher)));
            }
        });
    }

    /**
     * Starts a payment for the chosen method. The body always has payment_method and a string
     * note, and adds the extra object only when given; for example ("cod", null, null) sends
     * {"payment_method":"cod","note":""}. The callback gets the raw response body, which is null
     * for error statuses and failures.
     */
    public static void initPayment(
            final BaseActivity activity,
            final String paymentMethod,
            final String note,
            final JsonObject extra,
            final ResultCallback<JsonObject> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("payment_method", paymentMethod);
        // A null note becomes an empty string so the field is never missing or JSON null.
        body.addProperty("note", note != null ? note : "");
        if (extra != null) {
            body.add("extra", extra);
        }

        Call<JsonObject> call = createHttpClient(activity).initPayment(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // OkHttp's toMultimap lower-cases header names, so this key matches Set-Cookie in
                // any casing, and each header occurrence is a separate list entry.
                List<String> cookieList = response.headers().toMultimap().get("set-cookie");
                if (cookieList != null && !cookieList.isEmpty()) {
                    // The HashSet drops repeated cookie strings and does not keep their order.
                    Set<String> cookies = new HashSet<>();
                    for (String cookie : cookieList) {
                        cookies.add(cookie);
                        Log.v("OkHttp", "Retrived header: " + cookie);
                    }
                    // Only the cookies from this one response are passed to CookieStore.
                    CookieStore.saveCookies(activity, cookies);
                }

                // Cookies are stored before this check, so even an unauthorized reply's Set-Cookie
                // headers are kept before the auto-login and retry.
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                initPayment(activity, paymentMethod, note, extra, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Shorthand that calls initPayment with no extra object.
     */
    public static void initPaymentWithoutExtra(
            final BaseActivity activity,
            final String paymentMethod,
            final String note,
            final ResultCallback<JsonObject> callback) {

        initPayment(activity, paymentMethod, note, null, callback);
    }

    /**
     * Finishes an order after payment. The callback gets the order reference as a string, or null
     * for an error status, a missing reference, a failed call or a failed auto-login.
     */
    public static void postPayment(
            final BaseActivity activity,
            final String paymentMethod,
            final String transactionId,
            final ResultCallback<String> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("payment_method", paymentMethod);
        body.addProperty("transaction_id", transactionId);

        Call<JsonObject> call = createHttpClient(activity).postPayment(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                postPayment(activity, paymentMethod, transactionId, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                // An error reply still logs a failed order confirmation when it carries a
                // reference, but the caller only sees null.
                if (!response.isSuccessful()) {
                    if (response.body() != null
                            && toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                                false, null);
                    }

                    callback.onCompleted(null);
                } else if (response.body() != null
                        && toStringSafe(response.body().get("reference")) != null) {
                    // Whatever toStringSafe makes of the reference is both logged as a successful
                    // confirmation and passed to the callback.
                    activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            true, null);
                    callback.onCompleted(toStringSafe(response.body().get("reference")));
                } else {
                    // A success without a reference places no order, so the callback gets null
                    // too.
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Sends the payment nonce for validation; the response is read exactly as in postPayment,
     * giving the reference string on success and null otherwise.
     */
    public static void validatePaypal(
            final BaseActivity activity,
            final String note,
            final String paymentNonce,
            final boolean sandbox,
            final ResultCallback<String> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("note", note);
        body.addProperty("payment_method_nonce", paymentNonce);
        // The sandbox flag goes out as the number 1 or 0 rather than a JSON boolean.
        body.addProperty("sandbox", sandbox ? 1 : 0);

        Call<JsonObject> call = createHttpClient(activity).validatePaypal(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                validatePaypal(activity, note, paymentNonce, sandbox, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                if (!response.isSuccessful()) {
                    if (response.body() != null
                            && toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                                false, null);
                    }

                    callback.onCompleted(null);
                } else if (response.body() != null
                        && toStringSafe(response.body().get("reference")) != null) {
                    activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            true, null);
                    callback.onCompleted(toStringSafe(response.body().get("reference")));
                } else {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * @param callback receives the reference from the response, or null if validation failed
     */
    public static void validateWebGateway(
        BaseActivity activity,
        int cartId,
        ResultCallback<String> callback) {

        // Only the cart id is sent; the auto-login retry and the reference handling match
        // postPayment.
        JsonObject body = new JsonObject();
        body.addProperty("id_cart", cartId);

        Call<JsonObject> call = createHttpClient(activity).validateWebGateway(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                validateWebGateway(activity, cartId, callback);
                                return;
                            }

                            callback.onCompleted(null);
                            activity.onSessionExpired(true);
                        }
                    });
                    return;
                }

                if (!response.isSuccessful()) {
                    if (response.body() != null
                            && toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                                false, null);
                    }
                    callback.onCompleted(null);
                } else if (response.body() != null
                        && toStringSafe(response.body().get("reference")) != null) {
                    activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            true, null);
                    callback.onCompleted(toStringSafe(response.body().get("reference")));
                } else {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Sends a payment method token and type for the cart. Unlike the other validators, the
     * callback gets the whole response body rather than just the reference, and a reference found
     * in it is logged as a confirmed order.
     */
    public static void validateStripe(
        BaseActivity activity,
        String note,
        int cartId,
        String paymentMethodId,
        String paymentMethodType,
        ResultCallback<JsonObject> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("note", note);
        body.addProperty("id_cart", cartId);
        // The paymentMethodId argument travels under the payment_token key.
        body.addProperty("payment_token", paymentMethodId);
        body.addProperty("type", paymentMethodType);

        Call<JsonObject> call = createHttpClient(activity).validateStripe(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    // A lambda replaces the anonymous ResultCallback used elsewhere; the captured
                    // parameters are effectively final, so they need no final modifier.
                    CustomerService.autoLogin(activity, result -> {
                        if (result.getResult()) {
                            validateStripe(activity, note, cartId, paymentMethodId, paymentMethodType, callback);
                            return;
                        }

                        callback.onCompleted(null);
                        activity.onSessionExpired(true);
                    });
                    return;
                }

                if (!response.isSuccessful()) {
                    if (response.body() != null
                        && toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            false, null);
                    }
                    callback.onCompleted(null);
                } else if (response.body() != null) {
                    // The reference is optional here: a successful body without one is still
                    // passed on, just without the analytics event.
                    if (toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            true, null);
                    }
                    callback.onCompleted(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Confirms a payment intent for the cart; the body mirrors the previous method's with
     * payment_intent_id in place of payment_token, while the result handling matches postPayment
     * and returns only the reference.
     */
    public static void confirmStripePayment(
        BaseActivity activity,
        String note,
        int cartId,
        String paymentIntentId,
        String paymentMethodType,
        ResultCallback<String> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("note", note);
        body.addProperty("id_cart", cartId);
        body.addProperty("payment_intent_id", paymentIntentId);
        body.addProperty("type", paymentMethodType);

        Call<JsonObject> call = createHttpClient(activity).confirmStripePayment(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, result -> {
                        if (result.getResult()) {
                            confirmStripePayment(activity, note, cartId, paymentIntentId, paymentMethodType, callback);
                            return;
                        }

                        callback.onCompleted(null);
                        activity.onSessionExpired(true);
                    });
                    return;
                }

                if (!response.isSuccessful()) {
                    if (response.body() != null
                        && toStringSafe(response.body().get("reference")) != null) {
                        activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                            false, null);
                    }
                    callback.onCompleted(null);
                } else if (response.body() != null
                    && toStringSafe(response.body().get("reference")) != null) {
                    activity.getAnalytics().logOrderConfirm(toStringSafe(response.body().get("reference")),
                        true, null);
                    callback.onCompleted(toStringSafe(response.body().get("reference")));
                } else {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * @param callback receives the response body, or null if the request failed
     */
    public static void authorize(BaseActivity activity,
                                 String authUrl,
                                 String postUrl,
                                 String paramString,
                                 final ResultCallback<String> callback) {

        // The parameter string is sent as it is, so it must already be form-encoded; with no
        // charset in the media type OkHttp encodes it as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
            paramString);
        // authUrl becomes the Referer header and postUrl the request target; this method has no
        // auto-login step.
        Call<ResponseBody> call = createHttpClient(activity)
            .authorize(authUrl, postUrl, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit leaves the body null for error statuses, so any non-2xx reply ends here
                // with null.
                if (response.body() == null) {
                    callback.onCompleted(null);
                    return;
                }

                try {
                    List<String> cookieList = response.headers().toMultimap().get("set-cookie");
                    if (cookieList != null && !cookieList.isEmpty()) {
                        Set<String> cookies = new HashSet<>();
                        for (String cookie : cookieList) {
                            cookies.add(cookie);
                            Log.v("OkHttp", "Retrieved header in authorize: " + cookie);
                            // Each cookie is also set in the platform WebView CookieManager for
                            // postUrl, so a WebView loading that URL gets it too; the deduplicated
                            // set then goes to CookieStore.
                            CookieManager.getInstance().setCookie(postUrl, cookie);
                        }
                        CookieStore.saveCookies(activity, cookies);
                    }

                    // string() reads the whole body and closes it, so it can be read only once;
                    // the cookies are stored before the callback runs.
                    callback.onCompleted(response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Re-adds the items of a past order. The result is always an ApiResult: true with an empty
     * message on success, or false with the server message or error_reorder otherwise, a failed
     * auto-login included.
     */
    public static void reorder(
            final BaseActivity activity,
            final int orderId,
            final ResultCallback<ApiResult<Boolean>> callback) {

        JsonObject body = new JsonObject();
        body.addProperty("id_order", orderId);

        Call<JsonObject> call = createHttpClient(activity).reorder(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, result -> {
                        if (result.getResult()) {
                            reorder(activity, orderId, callback);
                            return;
                        }

                        callback.onCompleted(new ApiResult<>(false, activity.getString(R.string.error_reorder)));
                        activity.onSessionExpired(true);
                    });
                    return;
                }

                // A 2xx status and a non-null body are both needed, but nothing in the body is
                // read.
                if (response.body() != null && response.isSuccessful()) {
                    callback.onCompleted(new ApiResult<>(true, ""));
                } else {
                    String errorMessage = getErrorMessage(response);
                    callback.onCompleted(new ApiResult<>(false, errorMessage != null
                            ? errorMessage : activity.getString(R.string.error_reorder)));
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<>(false,
                        activity.getString(R.string.error_reorder)));
            }
        });
    }

    /**
     * Asks for a notification when a product is back in stock, without auto-login. The attribute
     * id is always sent, even when zero, and the email only when non-null. The callback gets an
     * ApiResult whose boolean says whether the request was accepted and whose message comes from
     * the server when it supplied one.
     */
    public static void requestStockNotification(final BaseActivity activity, int productId,
        int attributeId, String email, final ResultCallback<ApiResult<Boolean>> callback
    ) {
        JsonObject body = new JsonObject();
        body.addProperty("id_product", productId);
        body.addProperty("id_product_attribute", attributeId);
        if (email != null) {
            body.addProperty("customer_email", email);
        }

        Call<JsonObject> call = createHttpClient(activity).sendMailNotification(body);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject json = response.body();

                if (json != null) {
                    String message = json.has("message") ? json.get("message").getAsString() : null;
                    // A parsed body with any status other than HTTP_STATUS_OK counts as refused
                    // while keeping the body's message.
                    if (response.code() == HTTP_STATUS_OK) {
                        callback.onCompleted(new ApiResult<>(true, message));
                    } else {
                        callback.onCompleted(new ApiResult<>(false, message));
                    }
                } else {
                    // With no parsed body the error body is read instead, and its message field
                    // replaces the error_send_mail text when present.
                    String error = activity.getString(R.string.error_send_mail);
                    try {
                        ResponseBody errorBody = response.errorBody();
                        String errorJson;
                        if (errorBody != null && (errorJson = errorBody.string()) != null
                            && !errorJson.isEmpty()) {
                            // Parsing, the object cast and getAsString can all throw at runtime;
                            // the catch below absorbs those and the default message stays.
                            JsonObject jsonObject = new JsonParser()
                                .parse(errorJson)
                                .getAsJsonObject();
                            if (jsonObject.has("message")) {
                                error = jsonObject.get("message").getAsString();
                            }
                        }
                    } catch (IOException | RuntimeException e) {
                        // unreadable, or not a JSON object (an HTML error page)
                        e.printStackTrace();
                    } finally {
                        // The finally block makes the callback fire on this path whether the error
                        // body was read, missing or unparseable.
                        callback.onCompleted(new ApiResult<>(false, error));
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures report the generic network error rather than the
                // mail-specific one.
                callback.onCompleted(new ApiResult<>(false,
                    activity.getString(R.string.error_network)));
            }
        });
    }
}
