package unnamed;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Only getLanguages retries after a 401; the other calls never attempt auto-login.
 */
public class StoreService extends ApiSupport {

    interface StoreApi {

        @euk(a = "stores")
        eto<JsonElement> findStores(@euy(a = "lat") double latitude, @euy(a = "lng") double longitude,
                                    @euy(a = "radius") Double radius, @euy(a = "unit") String unit);

        @euk(a = "countries")
        eto<JsonElement> getCountries();

        @euk(a = "stores/{id}")
        eto<JsonObject> getStore(@eux(a = "id") int storeId);

        @euk(a = "states")
        eto<JsonElement> getStates(@euy(a = "filter[id_country]") String countryId);

        @euk(a = "content_management_system")
        eto<JsonArray> getContentPages();

        @euk(a = "content_management_system/{id}")
        eto<JsonObject> getContentPage(@eux(a = "id") int pageId);

        @euk(a = "setup")
        eto<JsonObject> getSetup();

        @euk(a = "languages")
        eto<JsonArray> getLanguages();
    }

    /**
     * A null kilometers leaves unit null; true gives "km", false "mi". radius may be null. A
     * non-array response is delivered as null.
     */
    public static void findStores(Context context, double latitude, double longitude, Double radius,
                                  Boolean kilometers, final Callback<JsonArray> callback) {
        String unit = null;
        if (kilometers != null) {
            unit = kilometers ? "km" : "mi";
        }
        StoreApi storeApi = createApi(context);
        eto<JsonElement> call = storeApi.findStores(latitude, longitude, radius, unit);
        call.a(new etq<JsonElement>() {
            @Override
            public void a(eto<JsonElement> call, ety<JsonElement> response) {
                JsonArray array = null;
                if (response.c() && response.d() != null && response.d().isJsonArray()) {
                    array = response.d().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void a(eto<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Delivers response.d() whatever the status.
     */
    public static void getContentPage(Context context, int id, final Callback<JsonObject> callback) {
        StoreApi storeApi = createApi(context);
        eto<JsonObject> call = storeApi.getContentPage(id);
        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                callback.onCompleted(response.d());
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    public static void getContentPages(Context context, final Callback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        eto<JsonArray> call = storeApi.getContentPages();
        call.a(new etq<JsonArray>() {
            @Override
            public void a(eto<JsonArray> call, ety<JsonArray> response) {
                JsonArray result = response.d();
                if (response.c() && response.d() != null && response.d().isJsonArray()) {
                    result = response.d().getAsJsonArray();
                }
                callback.onCompleted(result);
            }

            @Override
            public void a(eto<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * The caller's callback gets the raw response, so status checks and 401 handling are left to
     * it.
     */
    public static void getSetup(Context context, etq<JsonObject> callback) {
        StoreApi api = createApi(context);
        api.getSetup().a(callback);
    }

    public static void getLanguages(BaseActivity activity, Callback<JsonArray> callback) {
        // The true flag makes ApiSupport ask ShopRepository to clear its languages before the base
        // URL is chosen.
        StoreApi api = createApi(activity, true);
        etq<JsonArray> responseCallback = new etq<JsonArray>() {
            // Static, so activity and callback come in as arguments; a failed login marks the
            // session expired.
            private static void retryAfterLogin(BaseActivity activity, Callback<JsonArray> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getLanguages(activity, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void a(eto<JsonArray> call, ety<JsonArray> response) {
                if (isUnauthorized(response.a())) {
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, callback, result));
                } else {
                    JsonArray languages = null;
                    if (response.c() && response.d() != null && response.d().isJsonArray()) {
                        languages = response.d().getAsJsonArray();
                    }
                    callback.onCompleted(languages);
                }
            }

            @Override
            public void a(eto<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        api.getLanguages().a(responseCallback);
    }

    private static StoreApi createApi(Context context) {
        return createRetrofit(context).a(StoreApi.class);
    }

    /**
     * isLanguageRequest only adds the language clearing in ApiSupport.
     */
    private static StoreApi createApi(Context context, boolean isLanguageRequest) {
        return createRetrofit(context, isLanguageRequest).a(StoreApi.class);
    }

    public static void getCountries(final Context context, final Callback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        eto<JsonElement> call = storeApi.getCountries();
        call.a(new etq<JsonElement>() {
            @Override
            public void a(eto<JsonElement> call, ety<JsonElement> response) {
                JsonArray array = null;
                if (response.c() && response.d() != null && response.d().isJsonArray()) {
                    array = response.d().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void a(eto<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * A failed request or a missing object is delivered as null.
     */
    public static void getStore(final Context context, int storeId, final Callback<JsonObject> callback) {
        StoreApi storeApi = createApi(context);
        eto<JsonObject> call = storeApi.getStore(storeId);
        call.a(new etq<JsonObject>() {
            @Override
            public void a(eto<JsonObject> call, ety<JsonObject> response) {
                JsonObject store = null;
                if (response.c() && response.d() != null) {
                    store = response.d();
                }
                callback.onCompleted(store);
            }

            @Override
            public void a(eto<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * The id is sent as a string in filter[id_country]; non-array responses give null.
     */
    public static void getStates(final Context context, int countryId,
                                 final Callback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        eto<JsonElement> call = storeApi.getStates(String.valueOf(countryId));
        call.a(new etq<JsonElement>() {
            @Override
            public void a(eto<JsonElement> call, ety<JsonElement> response) {
                JsonArray array = null;
                if (response.c() && response.d() != null && response.d().isJsonArray()) {
                    array = response.d().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void a(eto<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }
}
