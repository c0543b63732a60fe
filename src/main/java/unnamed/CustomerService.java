/*
 * Wraps the customer REST endpoints (addresses, profile, passwords, contact messages, orders,
 * notifications, wishlist, vouchers, login and sign-up) as static asynchronous calls that report
 * through a ResultCallback. Each public method builds a JSON or multipart body, gets a Retrofit
 * CustomerApi proxy from createHttpClient and enqueues the request, so every result arrives later
 * inside a Retrofit callback. Calls that need a session share one recovery path: an unauthorized
 * status runs autoLogin, which signs in again from the credentials or social provider stored in
 * CustomerPrefs. If that succeeds, the same method is called again with its original arguments; if
 * not, the caller's callback gets null and the activity is told its session expired. Successful
 * email or social logins pass through buildLoginCallback and saveLoginState, which write the id,
 * token and group into CustomerPrefs for the calls that follow.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Static-only service; isUnauthorized, getErrorMessage, createRetrofit and the HTTP_STATUS
 * constants are used unqualified and reach these methods through ApiSupport.
 */
public class CustomerService extends ApiSupport {

    /**
     * Sends the delete and maps the status to an ApiResult. A 200 gives success with the address
     * id as text in the message slot, so id 12 yields ApiResult(true, "12"). A 400 gives the
     * bad-request text, any other status gives the server-error text, and a transport failure also
     * gives the server-error text.
     */
    public static void deleteAddress(final BaseActivity a, final int id, final ResultCallback<ApiResult<Boolean>> callback) {
        CustomerService.createHttpClient(a).deleteAddress(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The unauthorized check runs before anything else, so analytics and result
                // mapping happen only for a response the session was allowed to get; the return
                // below keeps the original callback from firing twice.
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            // On a fresh session the whole method runs again with the same id,
                            // including another unauthorized check on the new response.
                            if (result.getResult()) {
                                deleteAddress(a, id, callback);
                            } else {
                                // Here the callback receives null rather than an ApiResult, so
                                // every caller must test for null before reading the result; the
                                // activity is then told the session expired.
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }
                // Logged for every answered response that was not unauthorized, whether the delete
                // succeeded or not.
                a.getAnalytics().logEditAddress(id);
                // Declared with the raw ApiResult type, so the diamond instances below are
                // accepted and passed to the typed callback unchecked.
                ApiResult result;
                if (response.code() == HTTP_STATUS_OK) {
                    result = new ApiResult<>(true, String.valueOf(id));
                } else if(response.code() == HTTP_STATUS_BAD_REQUEST) {
                    result = new ApiResult<>(false, a.getString(R.string.error_check_address_bad_request));
                } else {
                    result = new ApiResult<>(false, a.getString(R.string.error_check_address_server_error));
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Network or conversion failures get the same server-error text as an unexpected
                // status, so the caller cannot tell the two apart.
                callback.onCompleted(new ApiResult<Boolean>(false, a.getString(R.string.error_check_address_server_error)));
            }
        });
    }

    /**
     * Creates or updates one address: addressId 0 posts to the collection, any other id posts to
     * addresses/{id}. The two branches differ in endpoint, analytics event and fallback error
     * text; both retry through autoLogin with every argument unchanged, so a retried create stays
     * a create.
     */
    public static void saveAddress(final BaseActivity a, final int addressId,
                                   final String alias, final String firstname, final String lastname,
                                   final String address1, final String address2,
                                   final String city, final String postcode,
                                   final int countryId, final int stateId,
                                   final String phone, final String mobile,
                                   final String other, final String dni,
                                   final String company, final String vatNumber,
                                   final ResultCallback<ApiResult<Boolean>> callback) {
        // Keys use the server's snake_case names; the body is built once and shared by both
        // branches, and the update branch adds its id before sending.
        final JsonObject body = new JsonObject();
        body.addProperty("alias", alias);
        body.addProperty("firstname", firstname);
        body.addProperty("lastname", lastname);
        body.addProperty("address1", address1);
        body.addProperty("address2", address2);
        body.addProperty("city", city);
        body.addProperty("postcode", postcode);
        body.addProperty("id_country", countryId);
        body.addProperty("id_state", stateId);
        body.addProperty("phone", phone);
        body.addProperty("phone_mobile", mobile);
        body.addProperty("other", other);
        body.addProperty("dni", dni);
        body.addProperty("company", company);
        body.addProperty("vat_number", vatNumber);

        // Both are chosen inside the branch and enqueued once at the end, so nothing goes out
        // before the body and callback are complete.
        final Call<JsonObject> callAddress;
        final Callback<JsonObject> addressCallback;

        // Zero is the marker for an address that does not exist yet.
        if (addressId == 0) {
            callAddress = CustomerService.createHttpClient(a).addAddress(body);
            addressCallback = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Same unauthorized handling as the other calls: retry with the original
                    // arguments, or report null and end the session.
                    if (isUnauthorized(response.code())) {
                        autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                            @Override
                            public void onCompleted(ApiResult<Boolean> result) {
                                if (result.getResult()) {
                                    saveAddress(a, addressId, alias, firstname, lastname,
                                            address1, address2, city, postcode, countryId, stateId,
                                            phone, mobile, other, dni, company, vatNumber, callback);
                                } else {
                                    callback.onCompleted(null);
                                    a.onSessionExpired(true);
                                }
                            }
                        });
                        return;
                    }

                    // The create event is logged for every answered response, failed ones
                    // included.
                    a.getAnalytics().logCreateAddress();
                    ApiResult result;
                    // Only exactly 200 counts as success; any other status, even another 2xx such
                    // as 201, takes the error path.
                    if (response.code() == HTTP_STATUS_OK) {
                        result = new ApiResult<>(true, null);
                    } else {
                        // use the server's message when the error body has one
                        String error = a.getString(R.string.error_save_address_server_error_try_again_later);
                        // Every step below may fail or find nothing, in which case the default
                        // text set just above is kept.
                        try {
                            // Retrofit puts the body of a non-2xx response in errorBody and leaves
                            // body() null, so the server's error JSON can only be read here.
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                // OkHttp lets a ResponseBody be read once; string() consumes it,
                                // so it must not be read again elsewhere.
                                String errorJson = errorBody.string();
                                if (errorJson != null && !errorJson.isEmpty()) {
                                    // A malformed body throws JsonSyntaxException and a non-object
                                    // top level throws IllegalStateException from getAsJsonObject;
                                    // both are RuntimeExceptions, caught below.
                                    JsonObject errorObject = new JsonParser().parse(errorJson).getAsJsonObject();
                                    if (errorObject.has("message")) {
                                        // For an error body such as {"message":"Invalid postcode"}
                                        // the caller sees that text instead of the default;
                                        // without a message key the default stays.
                                        error = errorObject.get("message").getAsString();
                                    }
                                }
                            }
                        } catch (IOException | RuntimeException e) {
                            // unreadable, or not a JSON object (an HTML error page)
                            e.printStackTrace();
                        } finally {
                            // Placed in finally so the callback fires exactly once on the error
                            // path, whether the body was parsed, missing or unreadable.
                            callback.onCompleted(new ApiResult<Boolean>(false, error));
                        }
                        // Stops the flow before the success callback below, which would otherwise
                        // fire a second time.
                        return;
                    }
                    callback.onCompleted(result);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Transport failures use a different text from the status-based errors above.
                    callback.onCompleted(new ApiResult<Boolean>(false, a.getString(R.string.error_save_address_could_be_wrong_data)));
                }
            };
        } else {
            // update address
            body.addProperty("id_address", addressId);

            // The update carries the id twice, in the URL path and as id_address in the body.
            callAddress = CustomerService.createHttpClient(a).updateAddress(addressId, body);
            addressCallback = new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Retry keeps the nonzero addressId, so the repeated call updates the same
                    // address.
                    if (isUnauthorized(response.code())) {
                        autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                            @Override
                            public void onCompleted(ApiResult<Boolean> result) {
                                if (result.getResult()) {
                                    saveAddress(a, addressId, alias, firstname, lastname,
                                            address1, address2, city, postcode, countryId, stateId,
                                            phone, mobile, other, dni, company, vatNumber, callback);
                                } else {
                                    callback.onCompleted(null);
                                    a.onSessionExpired(true);
                                }
                            }
                        });
                        return;
                    }

                    // The edit event is logged with the address id for every answered response,
                    // successful or not.
                    a.getAnalytics().logEditAddress(addressId);
                    ApiResult result;
                    // As in the create branch, only a 200 is success.
                    if (response.code() == HTTP_STATUS_OK) {
                        result = new ApiResult<>(true, null);
                    } else {
                        // use the server's message when the error body has one
                        String error = a.getString(R.string.error_update_address_server_error_try_again_later);
                        // Same error-body handling as the create branch, with the update fallback
                        // text as default.
                        try {
                            ResponseBody errorBody = response.errorBody();
                            if (errorBody != null) {
                                String errorJson = errorBody.string();
                                if (errorJson != null && !errorJson.isEmpty()) {
                                    JsonObject errorObject = new JsonParser().parse(errorJson).getAsJsonObject();
                                    if (errorObject.has("message")) {
                                        error = errorObject.get("message").getAsString();
                                    }
                                }
                            }
                        } catch (IOException | RuntimeException e) {
                            // unreadable, or not a JSON object (an HTML error page)
                            e.printStackTrace();
                        } finally {
                            // The finally block again guarantees a single callback on the error
                            // path.
                            callback.onCompleted(new ApiResult<Boolean>(false, error));
                        }
                        return;
                    }
                    callback.onCompleted(result);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    callback.onCompleted(new ApiResult<Boolean>(false, a.getString(R.string.error_save_address_could_be_wrong_data)));
                }
            };
        }

        // The single point where the chosen request is sent.
        callAddress.enqueue(addressCallback);
    }

    /**
     * Delivers the addresses as a JsonArray, or null on transport failure, any non-2xx status, a
     * missing body or a body that is not an array. An empty list on the server arrives as an empty
     * JsonArray, not null, so null always means the data could not be loaded.
     */
    public static void loadAddresses(final BaseActivity a, final ResultCallback<JsonArray> callback) {
        CustomerService.createHttpClient(a).getAddresses().enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadAddresses(a, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }
                JsonArray items = null;
                // isSuccessful accepts any 2xx; the endpoint returns a JsonElement so the array
                // shape can be checked here instead of failing in conversion.
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    items = response.body().getAsJsonArray();
                }
                callback.onCompleted(items);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Requests a password reset for the email and maps the answer to an ApiResult. Only a 400 lets
     * the server's own text through; other failures and transport errors get the generic password
     * error text.
     */
    public static void resetPassword(final BaseActivity a, final String email, final ResultCallback<ApiResult<Boolean>> callback) {
        CustomerService.createHttpClient(a).requestPasswordReset(email).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                resetPassword(a, email, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }
                ApiResult<Boolean> result;
                JsonObject body = response.body();
                // Failure means a missing body or any status other than exactly 200.
                if (body == null || response.code() != HTTP_STATUS_OK) {
                    // getErrorMessage may return null, which is handled in the 400 case below; for
                    // other statuses it is not used.
                    String error = getErrorMessage(response);

                    if (response.code() == HTTP_STATUS_BAD_REQUEST)
                        result = new ApiResult<>(false, error != null ? error : a.getString(R.string.error_update_password_server_error));
                    else
                        result = new ApiResult<>(false, a.getString(R.string.error_update_password_server_error));
                } else {
                    // On success the message slot holds whatever getErrorMessage yields for the
                    // successful response, which may be null.
                    result = new ApiResult<>(true, getErrorMessage(response));
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<Boolean>(false, a.getString(R.string.error_update_password_server_error)));
            }
        });
    }


    /**
     * Posts the profile fields and reports a plain Boolean: true, false, or null when the session
     * cannot be restored. gender goes out as a number and the two newsletter flags as JSON
     * booleans.
     */
    public static void updateProfile(final BaseActivity a, final String firstname, final String lastname, final int gender,
                                     final String email, final boolean newsletter, final boolean newsletterOffers,
                                     final ResultCallback<Boolean> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("firstname", firstname);
        body.addProperty("lastname", lastname);
        body.addProperty("gender", gender);
        body.addProperty("email", email);
        body.addProperty("newsletter", newsletter);
        body.addProperty("newsletter_offers", newsletterOffers);

        CustomerService.createHttpClient(a).updateCustomer(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                // Retry resends all profile fields unchanged after a fresh login.
                                updateProfile(a, firstname, lastname, gender, email, newsletter, newsletterOffers, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // Logged for every answered response, failed updates included.
                a.getAnalytics().logEditProfileData();
                JsonObject bodyResponse = response.body();
                boolean result;
                // True only for a 200 with a parsed body; any other status or an empty body gives
                // false, and no error text reaches the caller.
                if (bodyResponse == null || response.code() != HTTP_STATUS_OK) {
                    result = false;
                } else {
                    result = true;
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures give false, not null, so null still only signals an expired
                // session.
                callback.onCompleted(false);
            }
        });
    }

    /**
     * Sends the old and new password and maps the answer exactly like resetPassword: a 400 shows
     * the server's text when there is one, every other failure the generic password error.
     */
    public static void changePassword(final BaseActivity a, final String oldPass, final String newPass,
                                      final ResultCallback<ApiResult<Boolean>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("old_password", oldPass);
        body.addProperty("new_password", newPass);

        CustomerService.createHttpClient(a).changePasswordRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                changePassword(a, oldPass, newPass, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // Logged for every answered response, including rejected password changes.
                a.getAnalytics().logEditPassword();
                JsonObject bodyResponse = response.body();
                ApiResult<Boolean> result;
                if (bodyResponse == null || response.code() != HTTP_STATUS_OK) {
                    String error = getErrorMessage(response);
                    // A 400 usually means the request was refused, for example a wrong old
                    // password, so the server's explanation is preferred when getErrorMessage
                    // finds one.
                    if (response.code() == HTTP_STATUS_BAD_REQUEST) {
                        result = new ApiResult<>(false, error != null ? error : a.getString(R.string.error_update_password_server_error));
                    } else {
                        result = new ApiResult<>(false, a.getString(R.string.error_update_password_server_error));
                    }
                } else {
                    // As in resetPassword, success carries getErrorMessage's result in the message
                    // slot, possibly null.
                    result = new ApiResult<>(true,  getErrorMessage(response));
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<Boolean>(false, a.getString(R.string.error_update_password_server_error)));
            }
        });
    }


    /**
     * Sends a contact message, with an optional image attachment
     * @param a activity with http connection
     * @param agree whether the user agreed
     * @param email user email
     * @param message user message
     * @param idContact contact id
     * @param idOrder order id, only sent when positive
     * @param attachment user attachment
     * @param callback callback
     */
    public static void sendContactMessage(final BaseActivity a, final boolean agree, final String email,
                                          final String message, final int idContact, final int idOrder, final File attachment,
                                          final ResultCallback<Boolean> callback) {
        // we create a callback to handle the response, it is used with or without a file
        final Callback<JsonObject> messageCallback = new Callback<JsonObject>() {
            // One callback serves both the plain and the file upload. On an unauthorized status
            // the whole method runs again, which rebuilds the form fields and checks the
            // attachment file once more.
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                sendContactMessage(a, agree, email, message, idContact, idOrder, attachment, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // Only exactly 200 counts as sent; every other status and every transport failure
                // give false, with no error text.
                if (response.code() == HTTP_STATUS_OK) {
                    callback.onCompleted(true);
                } else {
                    callback.onCompleted(false);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(false);
            }
        };

        // Every field is a text/plain part. String.valueOf turns a null email or message into the
        // text "null" and the booleans into "true" or "false", so no part is ever left out for a
        // null value.
        Map<String, RequestBody> fields = new HashMap<>();
        fields.put("email", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(email).getBytes()));
        fields.put("agree", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(agree).getBytes()));
        fields.put("message", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(message).getBytes()));
        fields.put("id_contact", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idContact).getBytes()));
        // Orders are optional: 0 or a negative id leaves the id_order part out, while 57 is sent
        // as "57".
        if(idOrder > 0) {
            fields.put("id_order", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(idOrder).getBytes()));
        }

        // The file part is added only when the file is non-null and exists on disk; otherwise the
        // message is sent through the plain endpoint without error, so a missing file never fails
        // the call.
        if (attachment != null && attachment.exists()) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), attachment);

            // The server receives the upload under the form name "file" with the local file name
            // as the filename.
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", attachment.getName(), requestFile);

            CustomerService.createHttpClient(a).sendContactWithFile(fields, body).enqueue(messageCallback);
        } else {
            CustomerService.createHttpClient(a).sendContact(fields).enqueue(messageCallback);
        }
    }

    /**
     * Loads one page of orders; skip is sent as the offset query, so skip 20 becomes offset=20.
     * The result follows the same null rules as loadAddresses.
     */
    public static void loadOrders(final BaseActivity a, final int skip, final int limit, final ResultCallback<JsonArray> callback) {
        CustomerService.createHttpClient(a).getOrders(String.valueOf(skip)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                // Retry keeps the same skip and limit, so the same page is
                                // requested again.
                                loadOrders(a, skip, limit, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                JsonArray items = null;
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    items = response.body().getAsJsonArray();
                }
                callback.onCompleted(items);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * A new CustomerApi proxy is created for every request; whatever createRetrofit configures
     * applies to each call made here.
     */
    private static CustomerApi createHttpClient(Context c) {
        return createRetrofit(c).create(CustomerApi.class);
    }

    /**
     * Retrofit interface: each annotated method becomes an HTTP call whose relative path is
     * resolved against the Retrofit instance from createRetrofit, and Gson JSON types are used as
     * bodies and results.
     */
    interface CustomerApi
    {

        /**
         * Typed as JsonElement so the caller can check for an array rather than have conversion
         * fail on another shape.
         */
        @GET("addresses")
        Call<JsonElement> getAddresses();

        @DELETE(value = "addresses/{id}")
        Call<JsonObject> deleteAddress(@Path("id") int idAddress);

        @POST("addresses/{id}")
        Call<JsonObject> updateAddress(@Path("id") int idAddress, @Body JsonObject body);

        /**
         * Email and password travel as query parameters next to the guest id read from
         * CustomerPrefs by login.
         */
        @GET("auth/login")
        Call<JsonObject> login(@Query("id_guest") int idGuest, @Query("username") String username,
                                      @Query("password") String password);

        @POST("addresses")
        Call<JsonObject> addAddress(@Body JsonObject body);

        /**
         * Paged by the offset query, like getOrders.
         */
        @GET("notifications")
        Call<JsonElement> getNotifications(@Query("offset") String offset);

        /**
         * Multipart request built only from the text parts in the map.
         */
        @Multipart
        @POST("contacts")
        Call<JsonObject> sendContact(@PartMap Map<String, RequestBody> fields);

        /**
         * Same endpoint as sendContact with the file part added, so the server gets one form in
         * both cases.
         */
        @Multipart
        @POST("contacts")
        Call<JsonObject> sendContactWithFile(@PartMap Map<String, RequestBody> fields,
                                             @Part MultipartBody.Part file);

        @GET("customers/me")
        Call<JsonObject> getCustomer();

        @DELETE(value = "orders/{id}")
        Call<JsonObject> getOrder(@Path("id") int orderId);

        @POST("auth/edit_password")
        Call<JsonObject> changePasswordRequest(@Body JsonObject body);

        @GET("auth/reset_password")
        Call<JsonObject> requestPasswordReset(@Query("email") String email);

        @GET("wishlist/mine")
        Call<JsonObject> getWishlist();

        @POST("customers/me")
        Call<JsonObject> updateCustomer(@Body JsonObject body);

        /**
         * The offset is passed as a string; loadOrders converts its int skip for it.
         */
        @GET("orders")
        Call<JsonElement> getOrders(@Query("offset") String offset);

        /**
         * Converted straight to a JsonArray, unlike getOrders and getAddresses, which accept any
         * JSON element and check it.
         */
        @GET("vouchers")
        Call<JsonArray> getVouchers();

        /**
         * Shared by loginWithFacebook, loginWithGoogle and socialLogin; the body names the
         * provider and nests the token object.
         */
        @POST("auth/social_login")
        Call<JsonObject> socialLoginRequest(@Body JsonObject body);

        @GET("contacts")
        Call<JsonObject> getContacts();

        /**
         * Body built by signUp, optionally with provider identifiers.
         */
        @POST("auth/signup")
        Call<JsonObject> signUpRequest(@Body JsonObject body);

        @POST("wishlist/add_product")
        Call<JsonObject> addToWishlistRequest(@Body JsonObject body);

        @POST("wishlist/remove_product")
        Call<JsonObject> removeFromWishlistRequest(@Body JsonObject body);
    }

    /**
     * Loads one page of notifications with skip as the offset, under the same null rules as
     * loadOrders.
     */
    public static void loadNotifications(final BaseActivity a, final int skip, final int limit,
                                         final ResultCallback<JsonArray> callback) {
        CustomerService.createHttpClient(a).getNotifications(String.valueOf(skip)).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadNotifications(a, skip, limit, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                JsonArray items = null;
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    items = response.body().getAsJsonArray();
                }
                callback.onCompleted(items);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Passes the order JSON on unchanged, after the usual unauthorized retry.
     */
    public static void loadOrder(final BaseActivity a, final int orderId, final ResultCallback<JsonObject> c) {
        CustomerService.createHttpClient(a).getOrder(orderId).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (ApiSupport.isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadOrder(a, orderId, c);
                            } else {
                                c.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }
                // Retrofit leaves body() null for non-2xx responses, so error statuses reach the
                // callback as null, exactly like transport failures.
                JsonObject data = response.body();
                c.onCompleted(data);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                c.onCompleted(null);
            }
        });
    }

    /**
     * Load current logged in customer
     * @param a the activity
     * @param callback a {@link ResultCallback} to load the data
     */
    public static void loadCustomer(final BaseActivity a, final ResultCallback<JsonObject> callback) {
        // Fetches the logged-in customer's JSON; error statuses and failures both give null.
        CustomerService.createHttpClient(a).getCustomer().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadCustomer(a, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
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
     * Sends the product id for removal and passes back the response JSON only for a 2xx with a
     * body, otherwise null.
     */
    public static void removeFromWishlist(final BaseActivity a, final int productId, final ResultCallback<JsonObject> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("id_product", productId);

        CustomerService.createHttpClient(a).removeFromWishlistRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                removeFromWishlist(a, productId, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // The false flag records a removal; addToWishlist logs through the same method
                // with true. It is logged for every answered response, even failed ones.
                a.getAnalytics().logAddToWishlist(productId, false);
                callback.onCompleted(response.body() != null && response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Fetches the wishlist JSON; a non-2xx status gives a null body, so callers see null for both
     * errors and failures.
     */
    public static void loadWishlist(final BaseActivity a, final ResultCallback<JsonObject> callback) {
        CustomerService.createHttpClient(a).getWishlist().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadWishlist(a, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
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
     * Mirror of removeFromWishlist against the add endpoint; productId is captured by the inner
     * classes without being declared final, which Java 8 allows because it is never reassigned.
     */
    public static void addToWishlist(final BaseActivity a, int productId, final ResultCallback<JsonObject> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("id_product", productId);

        CustomerService.createHttpClient(a).addToWishlistRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                addToWishlist(a, productId, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                // Logged as an addition for every answered response, whether or not the server
                // accepted it.
                a.getAnalytics().logAddToWishlist(productId, true);
                callback.onCompleted(response.body() != null && response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Returns the voucher array as converted by Retrofit; non-2xx statuses give null.
     */
    public static void loadVouchers(final BaseActivity a, final ResultCallback<JsonArray> callback) {
        CustomerService.createHttpClient(a).getVouchers().enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadVouchers(a, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
                        }
                    });
                    return;
                }

                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Return all available contact options
     * @param a activity
     * @param callback callback
     */
    public static void loadContacts(final BaseActivity a, final ResultCallback<JsonObject> callback) {
        // Returns the contact options JSON, or null on error status or failure, after the usual
        // unauthorized retry.
        CustomerService.createHttpClient(a).getContacts().enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    autoLogin(a, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                loadContacts(a, callback);
                            } else {
                                callback.onCompleted(null);
                                a.onSessionExpired(true);
                            }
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
     * Exchanges a Facebook token for the shop's user JSON. There is no unauthorized retry, since
     * this is itself a login, and no call to saveLoginState: the raw JSON is handed to the caller
     * in the ApiResult's value slot, with null there on any failure.
     */
    public static void loginWithFacebook(Context c, AccessToken accessToken, final ResultCallback<ApiResult<JsonObject>> callback) {
        JsonObject body = new JsonObject();
        // Resulting body: {"provider":"Facebook","token":{"access_token":"..."}}.
        body.addProperty("provider", "Facebook");

        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken.getToken());
        body.add("token", token);

        CustomerService.createHttpClient(c).socialLoginRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResult<JsonObject> result;
                JsonObject body = response.body();
                // Success needs both a body and exactly 200; anything else is reported with a null
                // value and a message.
                if (body == null || response.code() != HTTP_STATUS_OK) {
                    String error = getErrorMessage(response);

                    // incorrect data or internal server error
                    if (response.code() == HTTP_STATUS_AUTHORIZATION_REQUIRED) {
                        // authentication has failed
                        result = new ApiResult<>(null, c.getString(R.string.error_login_server_error));
                    } else if(response.code() == HTTP_STATUS_BAD_REQUEST) {
                        // Only a 400 lets the server's text through, falling back to the
                        // bad-request string when getErrorMessage yields null.
                        result = new ApiResult<>(null, error != null ? error : c.getString(R.string.error_login_bad_request));
                    } else if(response.code() == HTTP_STATUS_SERVER_ERROR) {
                        // Internal server error
                        result = new ApiResult<>(null, c.getString(R.string.error_login_current_service));
                    } else {
                        // Any other status, such as 403 or 404, gets the generic login error.
                        result = new ApiResult<>(null, c.getString(R.string.error_login_server_error));
                    }
                    callback.onCompleted(result);
                } else {
                    // a successful response has a user json info
                    result = new ApiResult<>(body, null);
                    // On success the message slot is null and the value holds the user JSON.
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures use the generic login error.
                callback.onCompleted(new ApiResult<JsonObject>(null, c.getString(R.string.error_login_server_error)));
            }
        });
    }

    /**
     * Same flow as loginWithFacebook, but the token object carries the Google value either as
     * access_token or as code, chosen by isAccessToken, plus an optional lifetime.
     */
    public static void loginWithGoogle(Context c, String authCode,
                                       boolean isAccessToken,
                                       long expiresInMs,
                                       final ResultCallback<ApiResult<JsonObject>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("provider", "Google");

        JsonObject token = new JsonObject();

        // Sending it as code lets the server exchange an authorization code; an access token is
        // sent ready to use.
        if (isAccessToken) {
            token.addProperty("access_token", authCode);
        } else {
            token.addProperty("code", authCode);
        }

        // Converted to whole seconds for expires_in, so 3600000 ms becomes 3600 and 1500 ms
        // becomes 1; 0 or a negative value leaves the key out.
        if (expiresInMs > 0) {
            token.addProperty("expires_in", expiresInMs / 1000);
        }

        body.add("token", token);

        CustomerService.createHttpClient(c).socialLoginRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResult<JsonObject> result;

                JsonObject body = response.body();
                // Error mapping matches loginWithFacebook.
                if (body == null || response.code() != HTTP_STATUS_OK) {
                    String error = getErrorMessage(response);

                    // incorrect data or internal server error
                    if (response.code() == HTTP_STATUS_AUTHORIZATION_REQUIRED) {
                        // authentication has failed
                        result = new ApiResult<>(null, c.getString(R.string.error_login_server_error));
                    } else if(response.code() == HTTP_STATUS_BAD_REQUEST) {
                        // Same rule as Facebook: the server's text for a 400 when present.
                        result = new ApiResult<>(null, error != null ? error : c.getString(R.string.error_login_bad_request));
                    } else if(response.code() == HTTP_STATUS_SERVER_ERROR) {
                        // Internal server error
                        result = new ApiResult<>(null, c.getString(R.string.error_login_current_service));
                    } else {
                        result = new ApiResult<>(null, c.getString(R.string.error_login_server_error));
                    }
                    callback.onCompleted(result);
                } else {
                    // a successful response has a user json info
                    result = new ApiResult<>(body, null);
                    // The caller receives the raw user JSON and must save any login state itself.
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(new ApiResult<JsonObject>(null, c.getString(R.string.error_login_server_error)));
            }
        });
    }


    /**
     * Builds the callback shared by email login and socialLogin. On success it parses the user,
     * stores the session through saveLoginState and reports true; on failure it reports false with
     * a message. The email, pass and provider arguments are only passed on to saveLoginState.
     */
    private static Callback<JsonObject> buildLoginCallback(final Context c, final String email,
                                                      final String pass, final String provider,
                                                      final ResultCallback<ApiResult<Boolean>> callback) {
        return new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                ApiResult<Boolean> result;

                JsonObject body = response.body();
                // A missing body or any status other than exactly 200 counts as a failed login.
                if (body == null || response.code() != HTTP_STATUS_OK) {
                    String error = getErrorMessage(response);
                    // Any non-empty server message wins whatever the status; TextUtils.isEmpty
                    // treats null and "" alike, so both fall through to the status-based text.
                    if(!TextUtils.isEmpty(error)){
                        // return a meaningful error
                        callback.onCompleted(new ApiResult<>(false, error));
                        return;
                    }

                    // Fallback by status: 400 gives the bad-request text, 500 the current-service
                    // text, and anything else keeps this generic one.
                    int errorMsg = R.string.error_login_server_error;
                    // incorrect data or internal server error
                    if (response.code() == HTTP_STATUS_BAD_REQUEST) {
                        // authentication has failed
                        errorMsg = R.string.error_login_bad_request;
                    } else if(response.code() == HTTP_STATUS_SERVER_ERROR) {
                        // Internal server error
                        errorMsg = R.string.error_login_current_service;
                    }

                    result = new ApiResult<>(false, c.getString(errorMsg));
                    callback.onCompleted(result);
                } else {
                    // a successful response has the user info
                    Gson gson = new GsonBuilder()
                            .setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                            .create();
                    // The lower-case-with-underscores policy maps a Java field named fooBar to the
                    // JSON key foo_bar, so UserInfo's camelCase fields read the server's
                    // snake_case keys.
                    UserInfo info = gson.fromJson(body, UserInfo.class);

                    // The whole parsed user, as rendered by UserInfo.toString, goes to the debug
                    // log.
                    Log.d("Login", "UserInfo:\n" + info.toString());
                    // The group id comes from the nested group object; a response without one
                    // makes getGroup return null here.
                    int groupId = info.getGroup().getId();
                    String id = info.getId();
                    String token = info.getToken();

                    // save info
                    saveLoginState(c, id, email, pass, provider, token, groupId);

                    result = new ApiResult<>(true, null);
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures always give the generic login error, never a server message.
                ApiResult<Boolean> result = new ApiResult<>(false, c.getString(R.string.error_login_server_error));
                callback.onCompleted(result);
            }
        };
    }


    /**
     * Registers a new customer, adding provider and identifier only when both are non-null so a
     * social sign-up can link the account. newsletter and partnersOffers go out as numbers. No
     * login state is saved here; the caller gets a RegisterResult.
     */
    public static void signUp(Context c,
                              final String provider, final String providerId, final int gender,
                              final String firstname, final String lastname,
                              final String email, final String pass,
                              final int newsletter, final int partnersOffers,
                              final ResultCallback<RegisterResult> callback) {
        JsonObject body = new JsonObject();

        // social login
        if(provider != null && providerId != null) {
            body.addProperty("provider", provider);
            body.addProperty("identifier", providerId);
        }

        body.addProperty("email", email);
        body.addProperty("password", pass);
        body.addProperty("firstname", firstname);
        body.addProperty("lastname", lastname);
        body.addProperty("gender", gender);
        body.addProperty("newsletter", newsletter);
        body.addProperty("newsletter_offers", partnersOffers);

        CustomerService.createHttpClient(c).signUpRequest(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // status success
                JsonObject body = response.body();
                // Success needs a body and exactly 200; other 2xx codes take the error path.
                if (body != null && response.code() == HTTP_STATUS_OK) {
                    // When the server reports needs_verification, its flag and message are passed
                    // on, so the caller can tell the user to confirm the account; otherwise the
                    // result is a plain success with no message.
                    if (body.has("needs_verification")) {
                        boolean needsVerification = body.get("needs_verification").getAsBoolean();
                        String message = body.get("message").getAsString();

                        RegisterResult result = new RegisterResult(true, message, needsVerification);
                        callback.onCompleted(result);
                    } else {
                        RegisterResult result = new RegisterResult(true, null, false);
                        callback.onCompleted(result);
                    }
                } else {
                    // As in buildLoginCallback, any non-empty server message is preferred whatever
                    // the status.
                    String error = getErrorMessage(response);
                    if (!TextUtils.isEmpty(error)) {
                        RegisterResult result = new RegisterResult(false, error);
                        callback.onCompleted(result);
                        return;
                    }

                    // Without a server message, a 400 gets the sign-up text and every other status
                    // the generic login error.
                    int errorMsg = R.string.error_login_server_error;
                    if (response.code() == HTTP_STATUS_BAD_REQUEST) {
                        errorMsg = R.string.error_signup_bad_request;
                    }

                    RegisterResult result = new RegisterResult(false, c.getString(errorMsg));
                    callback.onCompleted(result);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // Transport failures reuse the sign-up bad-request text.
                RegisterResult result = new RegisterResult(false, c.getString(R.string.error_signup_bad_request));
                callback.onCompleted(result);
            }
        });
    }

    /**
     * Re-authenticates with a stored social token for autoLogin. Unlike loginWithGoogle's
     * expires_in in seconds, expires_at carries the value unchanged in milliseconds, and a
     * non-positive value leaves it out, as Google's -1 does. Success is stored through
     * buildLoginCallback.
     */
    private static void socialLogin(final Context c, final String provider,
                                    String accessToken, long expirationMs, final ResultCallback<ApiResult<Boolean>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("provider", provider);

        JsonObject token = new JsonObject();
        token.addProperty("access_token", accessToken);
        if (expirationMs > 0) {
            token.addProperty("expires_at", expirationMs);
        }
        body.add("token", token);

        // Null email and password make saveLoginState store only the session fields and the
        // provider, leaving any saved username and password as they were.
        CustomerService.createHttpClient(c).socialLoginRequest(body).enqueue(buildLoginCallback(c, null, null, provider, callback));
    }


    /**
     * Logs in with email and password, sending the stored guest id
     * @param c the context
     * @param email user email
     * @param pass user password
     * @param callback callback
     */
    public static void login(Context c, final String email, final String pass,
                             final ResultCallback<ApiResult<Boolean>> callback) {
        // The stored guest id goes with the credentials; the shared login callback also saves the
        // email and password so autoLogin can reuse them.
        CustomerService.createHttpClient(c).login(CustomerPrefs.getGuestId(c), email, pass).enqueue(buildLoginCallback(c, email, pass, null, callback));
    }

    /**
     * Marks the customer as logged in by writing the id, token, group and logged-in flag to
     * CustomerPrefs, so the next createHttpClient call sees the new session. Username and password
     * are written only when both are given, and the provider only when non-null; nothing here
     * clears values saved earlier.
     */
    public static void saveLoginState(Context c, String id, String email, String pass, String provider, String token, int groupId) {
        // set user info as logged in
        CustomerPrefs.setCustomerId(c, id);
        CustomerPrefs.setAuthToken(c, token);
        // The login type is always written as 0, whichever provider was used.
        CustomerPrefs.setLoginType(c, 0);
        CustomerPrefs.setGroupId(c, groupId);
        CustomerPrefs.setLoggedIn(c, true);

        // only save email and pass when both are given
        if (email != null && pass != null) {
            CustomerPrefs.setUsername(c, email);
            CustomerPrefs.setPassword(c, pass);
        }
        // remember the social provider, if any
        if (provider != null) {
            CustomerPrefs.setProvider(c, provider);
        }
    }

    /**
     * Detect if it was logged in with facebook, with google or with email/password
     * Use the token to get the user account
     */
    public static void autoLogin(Context c, final ResultCallback<ApiResult<Boolean>> callback) {
        // Stored values decide the route, and the checks below give email and password priority
        // over a saved provider, so an account that has both always signs in with the password.
        String email = CustomerPrefs.getUsername(c);
        String pass = CustomerPrefs.getPassword(c);
        String provider = CustomerPrefs.getProvider(c);

        // One prepared failure result with false; callers in this class treat it as an expired
        // session.
        ApiResult<Boolean> logout = new ApiResult<>(false, c.getString(R.string.error_login_server_error));
        // Both values must be present; a username without a password falls through to the provider
        // check.
        if (email != null && pass != null) {
            // login with email and password and guest
            CustomerService.login(c, email, pass, callback);
        } else if (provider != null) {
            String token;
            long eMs;
            // login with the provider's access_token
            switch (provider) {
                // The Facebook SDK's current token is used only when present and not expired; its
                // expiry time is epoch milliseconds, passed on as expires_at.
                case "Facebook":
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken == null || accessToken.isExpired()) {
                        callback.onCompleted(logout);
                        // Ends the Facebook case after reporting failure, so no social login is
                        // attempted with a missing token.
                        break;
                    }
                    token = accessToken.getToken();
                    eMs = accessToken.getExpires().getTime();
                    socialLogin(c, provider, token, eMs, callback);
                    break;

                // The last Google account signed in on the device supplies an ID token, sent as
                // access_token with eMs -1 so socialLogin leaves out expires_at.
                case "Google":
                    GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(c);
                    if (lastAccount == null){
                        Log.d("TAG", "Google was null");
                        callback.onCompleted(logout);
                        return;
                    }
                    token = lastAccount.getIdToken();
                    eMs = -1;
                    socialLogin(c, provider, token, eMs, callback);
                    break;
                // A provider string other than the two handled names cannot be restored and gets
                // the failure result.
                default:
                    // unknown provider, the session cannot be restored
                    callback.onCompleted(logout);
                    break;
            }
        } else {
            // Nothing stored to sign in with, so the caller gets the failure result straight away
            // and no request is made.
            callback.onCompleted(logout);
        }
    }
}
