package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Every public call reports through Callback, passing null when the request itself fails; most
 * also recover from a 401 by auto-login and retry.
 */
public class ProductService extends ApiSupport {

    /**
     * Paths are relative to the base URL chosen in ApiSupport.createRetrofit.
     */
    interface ProductApi {

        @euk(a = "categories")
        eto<JsonElement> getCategories();

        @euk(a = "categories")
        eto<JsonElement> getCategory(@euy(a = "id_category") int categoryId);

        @euk(a = "manufacturer_products")
        eto<JsonObject> getManufacturerProducts(@euy(a = "manufacturer_id") int manufacturerId,
                                                @euy(a = "page") int page, @euy(a = "order") String order,
                                                @euy(a = "home") Boolean home);

        @euk(a = "products")
        eto<JsonObject> getProducts(@euy(a = "id_category") int categoryId, @euy(a = "order") String order,
                                    @euy(a = "page") int page, @euy(a = "home") Boolean home,
                                    @euy(a = "q") String query);

        @euk(a = "new_products")
        eto<JsonObject> getNewProducts(@euy(a = "page") int page, @euy(a = "order") String order,
                                       @euy(a = "home") Boolean home);

        @euk(a = "related_products/{id}")
        eto<JsonObject> getRelatedProducts(@eux(a = "id") Integer productId);

        @euk(a = "products/{id}")
        eto<JsonObject> getProductDetails(@eux(a = "id") Integer productId,
                                          @euy(a = "filter[id_product_attribute]") Integer attributeId);

        @euk(a = "search")
        eto<JsonObject> searchProducts(@euy(a = "query") String query, @euy(a = "order") String order,
                                       @euy(a = "page") int page);

        @euk(a = "app_home")
        eto<JsonObject> getAppHome();

        @euk(a = "manufacturers")
        eto<JsonObject> getManufacturers(@euy(a = "page") int page);

        @euk(a = "special_offers")
        eto<JsonObject> getSpecialOffers(@euy(a = "page") int page, @euy(a = "order") String order,
                                         @euy(a = "home") Boolean home);
    }

    /**
     * A 401 starts CustomerService.autoLogin; on success the same request is sent again with the
     * same arguments, on failure the callback gets null and the session is marked expired. The
     * returned call is only the first request; a request sent again after login is a new call the
     * caller never receives.
     */
    public static eto<JsonObject> getManufacturerProducts(final BaseActivity activity,
                                                          final int manufacturerId,
                                                          final int page, final boolean home,
                                                          final Callback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        eto<JsonObject> call = productApi.getManufacturerProducts(manufacturerId, page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
                        @Override
                        public void onCompleted(ApiResult<Boolean> result) {
                            if (result.getResult()) {
                                // Each retry can get another 401 and start another auto-login.
                                getManufacturerProducts(activity, manufacturerId,
                                        page, home, callback);
                            } else {
                                callback.onCompleted(null);
                                activity.onSessionExpired(true);
                            }
                        }
                    });
                } else {
                    // Any other status goes through deliverResponse, so a missing or JSON-null
                    // result reaches the callback as null.
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Same 401 handling as getManufacturerProducts; in addition stores the result count for
     * paging.
     */
    public static eto<JsonObject> getProducts(final BaseActivity activity,
                                              final int categoryId, final String order,
                                              final String query,
                                              final int page, final boolean home,
                                              final Callback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        // An explicit order wins over the stored sort order. The retry passes the original order,
        // so a null order is looked up again after login.
        eto<JsonObject> call = productApi.getProducts(categoryId, order != null ? order : ProductPreferences.getSortOrder(activity),
                page, home ? true : null, query);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
                    // A missing, null or empty "count" stores 0 through toIntSafe; non-numeric
                    // text throws from getAsInt and is not caught here.
                    if (response.d() != null && !response.d().isJsonNull()) {
                        ProductPreferences.setCount(activity, toIntSafe(response.d().get("count")));
                    }
                    deliverResponse(response, callback);
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Same 401 handling and home rule as getManufacturerProducts, using the stored sort order.
     */
    public static eto<JsonObject> getNewProducts(final BaseActivity activity, final int page,
                                                 final boolean home,
                                                 final Callback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        eto<JsonObject> call = productApi.getNewProducts(page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Search sends no home flag; order comes from the stored sort order.
     */
    public static eto<JsonObject> searchProducts(final BaseActivity activity, final String query,
                                                 final int page,
                                                 final Callback<JsonObject> callback) {
        ProductApi productApi = createHttpClient(activity);
        eto<JsonObject> call = productApi.searchProducts(query, ProductPreferences.getSortOrder(activity), page);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * -1 makes getCategoryOrRoot ask for the whole category list.
     */
    public static void getRootCategories(BaseActivity activity, Callback<JsonArray> callback) {
        getCategoryOrRoot(activity, -1, callback);
    }

    /**
     * Unlike the paged calls, returns no call. Other statuses pass response.d() straight to the
     * callback without deliverResponse's JSON-null check.
     */
    public static void getProductDetails(final BaseActivity activity, final int productId,
                                         final Integer attributeId,
                                         final Callback<JsonObject> callback) {
        ProductApi api = createHttpClient(activity);
        eto<JsonObject> call = api.getProductDetails(productId, attributeId);
        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
                    callback.onCompleted(response.d());
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Delivers the "result" array, or null when the request fails, the object is missing or
     * "result" is absent. No auto-login is attempted.
     */
    public static void getCategory(BaseActivity activity, int categoryId, final Callback<JsonArray> callback) {
        ProductApi api = createHttpClient(activity);
        etq<JsonObject> responseCallback = new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (response.c() && response.d() != null && response.d().has("result")) {
                    JsonArray categories = response.d().getAsJsonArray("result");
                    callback.onCompleted(categories);
                } else {
                    callback.onCompleted(null);
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        api.getRelatedProducts(categoryId).a(responseCallback);
    }

    /**
     * Any categoryId of 0 or less, such as the -1 from getRootCategories, asks for all categories;
     * a positive id asks for that one. A non-array response is delivered as null.
     */
    public static void getCategoryOrRoot(BaseActivity activity, int categoryId,
                                         final Callback<JsonArray> callback) {
        etq<JsonElement> responseCallback = new etq<JsonElement>() {
            // Static, so activity, id and callback come in as arguments rather than being
            // captured.
            private static void retryAfterLogin(BaseActivity activity, int categoryId,
                                                Callback<JsonArray> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getCategoryOrRoot(activity, categoryId, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void a(eto<JsonElement> call, ety<JsonElement> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, categoryId, callback, result));
                } else {
                    JsonArray categories = null;
                    if (response.c() && response.d() != null && response.d().isJsonArray()) {
                        categories = response.d().getAsJsonArray();
                    }
                    callback.onCompleted(categories);
                }
            }

            @Override
            public void a(eto<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        };

        ProductApi api = createHttpClient(activity);
        eto<JsonElement> call = (categoryId > 0) ? api.getCategory(categoryId) : api.getCategories();
        call.a(responseCallback);
    }

    /**
     * Delivers the home object, or null on failure or when none came back; a 401 leads to
     * auto-login and retry.
     */
    public static void getAppHome(BaseActivity activity, final Callback<JsonObject> callback) {
        ProductApi userService = createHttpClient(activity);
        etq<JsonObject> responseCallback = new etq<JsonObject>() {
            private static void retryAfterLogin(BaseActivity activity, Callback<JsonObject> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getAppHome(activity, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, callback, result));
                } else {
                    JsonObject home = null;
                    if (response.c() && response.d() != null) {
                        home = response.d();
                    }
                    callback.onCompleted(home);
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        userService.getAppHome().a(responseCallback);
    }

    /**
     * Same 401 handling and home rule as getManufacturerProducts.
     */
    public static eto<JsonObject> getSpecialOffers(final BaseActivity activity, final int page,
                                                   final boolean home,
                                                   final Callback<JsonObject> callback) {
        final ProductApi productApi = createHttpClient(activity);
        eto<JsonObject> call = productApi.getSpecialOffers(page, ProductPreferences.getSortOrder(activity),
                home ? true : null);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Other statuses pass response.d() through without the JSON-null check.
     */
    public static eto<JsonObject> getManufacturers(final BaseActivity activity, final int page,
                                                   final Callback<JsonObject> callback) {
        final ProductApi productApi = createHttpClient(activity);
        eto<JsonObject> call = productApi.getManufacturers(page);

        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity, new Callback<ApiResult<Boolean>>() {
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
                    callback.onCompleted(response.d());
                }
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
        return call;
    }

    /**
     * Passes response.d() only when it is non-null and not JSON null; otherwise the callback gets
     * null.
     */
    private static void deliverResponse(final ety<JsonObject> response,
                                        final Callback<JsonObject> callback) {
        JsonObject jsonObject = (response.d() != null && response.d() != null &&
                !response.d().isJsonNull()) ? response.d() : null;

        callback.onCompleted(jsonObject);
    }

    /**
     * A new client and service are built for each request, so base URL and language changes apply
     * from the next request on.
     */
    private static ProductApi createHttpClient(final Context context) {
        etz retrofit = createRetrofit(context);
        return retrofit.a(ProductApi.class);
    }
}
