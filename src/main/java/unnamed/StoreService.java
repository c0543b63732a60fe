/*
 * Fetches store search results, store details, countries, states, content pages, setup and
 * languages. Each method builds a fresh StoreApi through createRetrofit, so every request carries
 * the interceptor's version, identity and currency parameters. The ResultCallback methods report
 * null on failure or on a body they cannot use; getSetup instead hands a raw Retrofit Callback to
 * the call. Only getLanguages handles a 401 with auto-login and retry; the others treat it like
 * any other non-2xx status.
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
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class StoreService extends ApiSupport {

    /**
     * Endpoints typed JsonElement let callers check isJsonArray before converting; getContentPages
     * and getLanguages are typed JsonArray, so Gson must parse an array there or onFailure runs.
     */
    interface StoreApi {

        /**
         * radius and unit are boxed so that null leaves them out of the query; latitude and
         * longitude are always sent.
         */
        @GET(value = "stores")
        Call<JsonElement> findStores(@Query(value = "lat") double latitude, @Query(value = "lng") double longitude,
                                    @Query(value = "radius") Double radius, @Query(value = "unit") String unit);

        @GET(value = "countries")
        Call<JsonElement> getCountries();

        @GET(value = "stores/{id}")
        Call<JsonObject> getStore(@Path(value = "id") int storeId);

        /**
         * The country id travels as the string value of filter[id_country].
         */
        @GET(value = "states")
        Call<JsonElement> getStates(@Query(value = "filter[id_country]") String countryId);

        @GET(value = "content_management_system")
        Call<JsonArray> getContentPages();

        @GET(value = "content_management_system/{id}")
        Call<JsonObject> getContentPage(@Path(value = "id") int pageId);

        @GET(value = "setup")
        Call<JsonObject> getSetup();

        @GET(value = "languages")
        Call<JsonArray> getLanguages();
    }

    /**
     * kilometers picks the unit: true gives "km", false gives "mi" and null sends no unit.
     * Example: 45.0, 9.0, radius 10.0 and false request
     * "stores?lat=45.0&lng=9.0&radius=10.0&unit=mi" plus the interceptor's parameters.
     */
    public static void findStores(Context context, double latitude, double longitude, Double radius,
                                  Boolean kilometers, final ResultCallback<JsonArray> callback) {
        String unit = null;
        if (kilometers != null) {
            unit = kilometers ? "km" : "mi";
        }
        StoreApi storeApi = createApi(context);
        Call<JsonElement> call = storeApi.findStores(latitude, longitude, radius, unit);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonArray array = null;
                // Only a 2xx JSON array is delivered; an object or a failed status gives null.
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    array = response.body().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Delivers response.body() whatever the status.
     */
    public static void getContentPage(Context context, int id, final ResultCallback<JsonObject> callback) {
        StoreApi storeApi = createApi(context);
        Call<JsonObject> call = storeApi.getContentPage(id);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Retrofit leaves body() null for non-2xx responses, so those reach the callback
                // as null.
                callback.onCompleted(response.body());
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    public static void getContentPages(Context context, final ResultCallback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        Call<JsonArray> call = storeApi.getContentPages();
        call.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                // result starts as the body; for a non-2xx status Retrofit gives null, so the
                // callback gets null then.
                JsonArray result = response.body();
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    result = response.body().getAsJsonArray();
                }
                callback.onCompleted(result);
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Passes the caller's own Retrofit Callback to the call, so the caller handles status codes,
     * null bodies and failures itself, with no 401 recovery here.
     */
    public static void getSetup(Context context, Callback<JsonObject> callback) {
        StoreApi api = createApi(context);
        api.getSetup().enqueue(callback);
    }

    public static void getLanguages(BaseActivity activity, ResultCallback<JsonArray> callback) {
        // Goes through createApi(activity, true), which clears the repository's languages before
        // createRetrofit picks the base URL.
        StoreApi api = createApi(activity, true);
        Callback<JsonArray> responseCallback = new Callback<JsonArray>() {
            // Reruns getLanguages after a successful auto-login, which clears the language list
            // again; otherwise it reports null and calls onSessionExpired(true).
            private static void retryAfterLogin(BaseActivity activity, ResultCallback<JsonArray> callback,
                                                ApiResult<Boolean> result) {
                if (result.getResult()) {
                    getLanguages(activity, callback);
                } else {
                    callback.onCompleted(null);
                    activity.onSessionExpired(true);
                }
            }

            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                if (isUnauthorized(response.code())) {
                    CustomerService.autoLogin(activity,
                            result -> retryAfterLogin(activity, callback, result));
                } else {
                    JsonArray languages = null;
                    // A non-2xx status, or a 2xx with no body, gives null.
                    if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                        languages = response.body().getAsJsonArray();
                    }
                    callback.onCompleted(languages);
                }
            }

            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                callback.onCompleted(null);
            }
        };
        api.getLanguages().enqueue(responseCallback);
    }

    /**
     * Builds a new StoreApi without touching the language list.
     */
    private static StoreApi createApi(Context context) {
        return createRetrofit(context).create(StoreApi.class);
    }

    private static StoreApi createApi(Context context, boolean isLanguageRequest) {
        return createRetrofit(context, isLanguageRequest).create(StoreApi.class);
    }

    /**
     * Countries arrive as a JsonArray only for a successful array body; anything else gives null.
     */
    public static void getCountries(final Context context, final ResultCallback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        Call<JsonElement> call = storeApi.getCountries();
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonArray array = null;
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    array = response.body().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * Any 2xx body is passed on, with no shape check beyond non-null.
     */
    public static void getStore(final Context context, int storeId, final ResultCallback<JsonObject> callback) {
        StoreApi storeApi = createApi(context);
        Call<JsonObject> call = storeApi.getStore(storeId);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                JsonObject store = null;
                if (response.isSuccessful() && response.body() != null) {
                    store = response.body();
                }
                callback.onCompleted(store);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }

    /**
     * countryId is converted with String.valueOf, so 34 is sent as filter[id_country]=34.
     */
    public static void getStates(final Context context, int countryId,
                                 final ResultCallback<JsonArray> callback) {
        StoreApi storeApi = createApi(context);
        Call<JsonElement> call = storeApi.getStates(String.valueOf(countryId));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                JsonArray array = null;
                if (response.isSuccessful() && response.body() != null && response.body().isJsonArray()) {
                    array = response.body().getAsJsonArray();
                }
                callback.onCompleted(array);
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                callback.onCompleted(null);
            }
        });
    }
}
