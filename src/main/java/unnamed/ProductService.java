/*
 * Fetches catalogue data (categories, product lists, details, related items, the app_home object,
 * offers, manufacturers) and hands Gson values to a ResultCallback. Each public method builds a
 * fresh ProductApi through createRetrofit and enqueues one call. Most recover from a 401 through
 * CustomerService.autoLogin: success repeats the same method with the same arguments, and failure
 * reports null and then calls onSessionExpired(true) on the activity. The paged methods return
 * their first Call; a retried request is a new Call the caller never receives.
 */
package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every public call reports through ResultCallback, passing null when the request itself fails; most
 * also recover from a 401 by auto-login and retry.
 */
public class ProductService extends ApiSupport {

    interface ProductApi {

        @GET(value = "categories")
        Call<JsonElement> getCategories();

        /**
         * Same "categories" path as getCategories, with id_category added.
         */
        @GET(value = "categories")
        Call<JsonElement> getCategory(@Query(value = "id_category") int categoryId);

        @GET(value = "manufacturer_products")
        Call<JsonObject> getManufacturerProducts(@Query(value = "manufacturer_id") int manufacturerId,
                                                @Query(value = "page") int page, @Query(value = "order") String order,
                                                @Query(value = "home") Boolean home);

        @GET(value = "products")
        Call<JsonObject> getProducts(@Query(value = "id_category") int categoryId, @Query(value = "order") String order,
                                    @Query(value = "page") int page, @Query(value = "home") Boolean home,
                                    @Query(value = "q") String query);

        @GET(value = "new_products")
        Call<JsonObject> getNewProducts(@Query(value = "page") int page, @Query(value = "order") String order,
                                       @Query(value = "home") Boolean home);

        /**
         * {id} is filled from the Integer argument; for example, 42 gives "related_products/42".
         */
        @GET(value = "related_products/{id}")
        Call<JsonObject> getRelatedProducts(@Path(value = "id") Integer productId);

        /**
         * filter[id_product_attribute] is left off the request when attributeId is null.
         */
        @GET(value = "products/{id}")
        Call<JsonObject> getProductDetails(@Path(value = "id") Integer productId,
                                          @Query(value = "filter[id_product_attribute]") Integer attributeId);

        /**
         * Sends the search text as "query", whereas getProducts sends its text as "q".
         */
        @GET(value = "search")
        Call<JsonObject> searchProducts(@Query(value = "query") String query, @Query(value = "order") String order,
                                       @Query(value = "page") int page);

        @GET(value = "app_home")
        Call<JsonObject> getAppHome();

        @GET(value = "manufacturers")
        Call<JsonObject> getManufacturers(@Query(value = "page") int page);

        @GET(value = "special_offers")
        Call<JsonObject> getSpecialOffers(@Query(value = "page") int page, @Query(value = "order") String order,
                                         @Query(value = "home") Boolean home);
    }

    /**
     * Lists one manufacturer's products for a page in the stored sort order. home true sends
     * home=true; false becomes null, so no "home" parameter is sent at all rather than home=false.
     */
    public static Call<JsonObject> getManufacturerProducts(final BaseActivity activity,
                                                          final int manufacturerId,
                                                          final int page, final boolean home,
                                                          final ResultCallback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.getManufacturerProducts(manufacturerId, page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On 401, autoLogin decides. On success this method reruns with the original
                // arguments, so a new Retrofit and request go out and the interceptor reads the
                // stored token again.
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getManufacturerProducts(activity, manufacturerId,
                                        page, home, callback);
                            } else {
                                // The callback receives null before the activity is told its
                                // session expired.
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    // Every non-401 status, success or not, goes through deliverResponse; for a
                    // non-2xx status Retrofit's body() is null, so the callback gets null.
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        // Returns the first Call only; cancelling it after auto-login has started does not stop
        // the retried request.
        return call;
    }

    /**
     * order falls back to the stored sort order only when null, and query goes out as "q", left
     * off when null. A retry passes the original order, so a null order is read from preferences
     * again.
     */
    public static Call<JsonObject> getProducts(final BaseActivity activity,
                                              final int categoryId, final String order,
                                              final String query,
                                              final int page, final boolean home,
                                              final ResultCallback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.getProducts(categoryId, order != null ? order : ProductPreferences.getSortOrder(activity),
                page, home ? true : null, query);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getProducts(activity, categoryId, order, query,
                                        page, home, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    // Stores the body's "count" before delivering; a missing or empty count stores
                    // 0 through toIntSafe. Nothing is stored for a 401 or for a non-2xx status,
                    // since Retrofit leaves body() null then.
                    if (response.body() != null && !response.body().isJsonNull()) {
                        ProductPreferences.setCount(activity, toIntSafe(response.body().get("count")));
                    }
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * New products by page in the stored sort order, with the same home-to-null rule as
     * getManufacturerProducts.
     */
    public static Call<JsonObject> getNewProducts(final BaseActivity activity, final int page,
                                                 final boolean home,
                                                 final ResultCallback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.getNewProducts(page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getNewProducts(activity, page, home, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Searches by free text with no home flag; the sort order is read from preferences on every
     * attempt, a retry included.
     */
    public static Call<JsonObject> searchProducts(final BaseActivity activity, final String query,
                                                 final int page,
                                                 final ResultCallback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.searchProducts(query, ProductPreferences.getSortOrder(activity), page);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                searchProducts(activity, query, page, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * -1 is not positive, so getCategoryOrRoot requests the full "categories" list without
     * id_category.
     */
    public static void getRootCategories(BaseActivity activity, ResultCallback<JsonArray> callback) {
        getCategoryOrRoot(activity, -1, callback);
    }

    /**
     * Unlike the paged calls, returns no call. Other statuses pass response.body() straight to the
     * callback without deliverResponse's JSON-null check.
     */
    public static void getProductDetails(final BaseActivity activity, final int productId,
                                         final Integer attributeId,
                                         final ResultCallback<JsonObject> callback) {
        ProductApi api = createHttpClient(activity);
        Call<JsonObject> call = api.getProductDetails(productId, attributeId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getProductDetails(activity, productId, attributeId, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    // For a non-2xx status Retrofit leaves body() null, so the callback then gets
                    // null.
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
     * No 401 handling: an unauthorized response is not successful, so it yields null like any
     * other failure, with no auto-login and no session-expired call.
     */
    public static void getRelatedProducts(BaseActivity activity, int productId, final ResultCallback<JsonArray> callback) {
        ProductApi api = createHttpClient(activity);
        Callback<JsonObject> responseCallback = new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Delivers only the array under "result"; a body without that key gives null.
                if (response.isSuccessful() && response.body() != null && response.body().has("result")) {
                    callback.onCompleted(response.body().getAsJsonArray("result"));
                } else {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        api.getRelatedProducts(productId).enqueue(responseCallback);
    }

    /**
     * A categoryId above 0 selects one category by id_category, and 0 or below asks for the full
     * list. Example: 12 requests "categories?id_category=12" plus the interceptor's parameters,
     * and -1 requests "categories". Either way the callback gets a JsonArray only for a successful
     * array body, otherwise null.
     */
    public static void getCategoryOrRoot(BaseActivity activity, int categoryId,
                                         final ResultCallback<JsonArray> callback) {
        Callback<JsonElement> responseCallback = new Callback<JsonElement>() {
            // Used by the 401 path: after a successful auto-login it reruns getCategoryOrRoot with
            // the same id; otherwise it reports null and calls onSessionExpired(true).
            private static void retryAfterLogin(BaseActivity activity, int categoryId,
                                                ResultCallback<JsonArray> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getCategoryOrRoot(activity, categoryId, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (isUnauthorized(response.code())) {
                    // The lambda stands in for the ResultCallback and forwards autoLogin's result
                    // to retryAfterLogin.
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, categoryId, callback, result));
                } else {
                    JsonArray categories = null;
                    if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                        categories = response.body().getAsJsonArray();
                    }
                    callback.onCompleted(categories);
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        };

        ProductApi api = createHttpClient(activity);
        Call<JsonElement> call = (categoryId > 0) ? api.getCategory(categoryId) : api.getCategories();
        call.enqueue(responseCallback);
    }

    /**
     * Loads the "app_home" object with the same 401 recovery as getCategoryOrRoot, through its own
     * retryAfterLogin.
     */
    public static void getAppHome(BaseActivity activity, final ResultCallback<JsonObject> callback) {
        ProductApi userService = createHttpClient(activity);
        Callback<JsonObject> responseCallback = new Callback<JsonObject>() {
            private static void retryAfterLogin(BaseActivity activity, ResultCallback<JsonObject> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getAppHome(activity, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, callback, result));
                } else {
                    JsonObject home = null;
                    // Only a 2xx status with a body is passed on; anything else gives null.
                    if (response.isSuccessful() && response.body() != null) {
                        home = response.body();
                    }
                    callback.onCompleted(home);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        userService.getAppHome().enqueue(responseCallback);
    }

    /**
     * Special offers by page in the stored sort order; home false leaves the parameter out.
     */
    public static Call<JsonObject> getSpecialOffers(final BaseActivity activity, final int page,
                                                   final boolean home,
                                                   final ResultCallback<JsonObject> callback) {
        final ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.getSpecialOffers(page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getSpecialOffers(activity, page, home, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Other statuses pass response.body() through without the JSON-null check.
     */
    public static Call<JsonObject> getManufacturers(final BaseActivity activity, final int page,
                                                   final ResultCallback<JsonObject> callback) {
        // Manufacturers by page only, with no order or home parameters.
        final ProductApi productApi = createHttpClient(activity);
        Call<JsonObject> call = productApi.getManufacturers(page);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity, new ResultCallback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                getManufacturers(activity, page, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    callback.onCompleted(response.body());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Passes response.body() only when it is non-null and not JSON null; otherwise the callback gets
     * null.
     */
    private static void deliverResponse(final Response<JsonObject> response,
                                        final ResultCallback<JsonObject> callback) {
        JsonObject jsonObject = (response.body() != null && response.body() != null &&
                !response.body().isJsonNull()) ? response.body() : null;

        callback.onCompleted(jsonObject);
    }

    /**
     * Returns a ProductApi proxy on a new Retrofit from createRetrofit, so each public call, and
     * each retry, reads the language segment of the base URL afresh.
     */
    private static ProductApi createHttpClient(final Context context) {
        Retrofit retrofit = createRetrofit(context);
        return retrofit.create(ProductApi.class);
    }
}
