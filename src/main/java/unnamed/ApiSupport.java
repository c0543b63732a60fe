/*
 * Provides shared plumbing for the service classes that extend it: null-tolerant readers for Gson
 * elements, a Retrofit factory, and helpers for 401 checks and error messages. createRetrofit
 * picks a base URL from the repository's language list and attaches a new OkHttpClient. That
 * client has an interceptor that adds version, identity and currency query parameters, then a
 * body-level logger and a 10 MB response cache. The base URL is fixed when createRetrofit runs.
 * The interceptor reads the token, guest id and currency again for every request.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.cynenix.mrshop.MrShopApplication;
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.cynenix.mrshop.R;

public class ApiSupport {

    /**
     * Status codes for subclasses and callers; isUnauthorized is the use shown here, comparing
     * against 401.
     */
    public static final int HTTP_STATUS_OK = 200;
    public static final int HTTP_STATUS_BAD_REQUEST = 400;
    public static final int HTTP_STATUS_AUTHORIZATION_REQUIRED = 401;
    public static final int HTTP_STATUS_SERVER_ERROR = 500;

    /**
     * Appended after the base URL, and after the language segment when there is one; its trailing
     * slash lets Retrofit resolve relative endpoint paths such as "categories" beneath it.
     */
    protected static final String CLIENT_MRSHOP = "/client_mrshop/";
    /**
     * Sent by the auth interceptor as the "version" query parameter on every request made through
     * createRetrofit's client.
     */
    protected static final String VERSION = "4";

    /**
     * Returns "" for null or JSON null, and also when getAsString throws (a JSON object, or an
     * array not holding exactly one element); the exception is printed and swallowed. Example:
     * JSON number 5 gives "5".
     */
    public static String toStringSafe(JsonElement element) {
        String result = "";
        try {
            if (element != null && !element.isJsonNull()) {
                result = element.getAsString();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns 0 for null, JSON null or an element whose string form is empty, otherwise getAsInt.
     * Example: "12" gives 12 and "" gives 0. Unlike toStringSafe nothing is caught, so a value
     * getAsInt or getAsString rejects throws to the caller.
     */
    public static int toIntSafe(JsonElement element) {
        int result = 0;
        if (element != null && !element.isJsonNull() && !element.getAsString().equals("")) {
            result = element.getAsInt();
        }
        return result;
    }

    /**
     * Returns the element only when it is a JSON object; null, JSON null, arrays and primitives
     * all give null, so callers must null-check.
     */
    public static JsonObject toJsonObject(JsonElement element) {
        JsonObject result = null;
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonObject()) {
                result = element.getAsJsonObject();
            }
        }
        return result;
    }

    /**
     * Array counterpart of toJsonObject: null unless the element is a JSON array.
     */
    public static JsonArray toJsonArray(JsonElement element) {
        JsonArray array = null;
        if (element != null && !element.isJsonNull()) {
            if (element.isJsonArray()) {
                array = element.getAsJsonArray();
            }
        }
        return array;
    }

    /**
     * Builds a Retrofit with Gson conversion and a freshly built OkHttpClient; only the base URL
     * depends on how many languages the repository holds.
     */
    static Retrofit createRetrofit(Context context) {
        Retrofit.Builder builder = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .client(createHttpClient(context));
        List<?> languages = ShopRepository.getInstance().getLanguages();
        String baseUrl;
        // Example: with language code "en" the URL is base + "/en/client_mrshop/"; with no language
        // list or only one, base + "/client_mrshop/".
        if (languages != null && languages.size() > 1) {
            // several languages: the base URL gets an extra path segment
            String languageCode = CurrentLanguage.getCode(context);
            baseUrl = context.getString(R.string.mrshop_base_url) + "/" + languageCode + CLIENT_MRSHOP;
        } else {
            baseUrl = context.getString(R.string.mrshop_base_url) + CLIENT_MRSHOP;
        }
        builder.baseUrl(baseUrl);
        return builder.build();
    }

    /**
     * Clears the repository's language list before delegating, so the base URL is chosen from the
     * list as it stands after clearing; StoreService.getLanguages takes this path, and the order
     * of the two steps matters.
     */
    static Retrofit createRetrofit(Context context, boolean isLanguageRequest) {
        if (isLanguageRequest) {
            ShopRepository.getInstance().clearLanguages();
        }
        return createRetrofit(context);
    }

    /**
     * Only 401 counts; every other code, 403 included, gives false.
     */
    public static boolean isUnauthorized(int statusCode) {
        return statusCode == HTTP_STATUS_AUTHORIZATION_REQUIRED;
    }

    /**
     * Prefers a parsed errorBody; if parsing it fails the message is null even when response.body()
     * exists. Returns null when there is no non-null "message".
     */
    protected static String getErrorMessage(Response<JsonObject> response) {
        JsonObject errorObject = null;
        ResponseBody errorBody = response.errorBody();
        try {
            if (errorBody != null) {
                JsonParser parser = new JsonParser();
                // string() reads and consumes the whole error body, so it cannot be read a second
                // time; malformed JSON or a non-object ends in the catch and leaves errorObject
                // null.
                errorObject = parser.parse(errorBody.string()).getAsJsonObject();
            } else if (response.body() != null) {
                errorObject = response.body();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String message = null;
        if (errorObject != null && errorObject.get("message") != null &&
                !errorObject.get("message").isJsonNull()) {
            message = errorObject.get("message").getAsString();
        }
        return message;
    }

    /**
     * OkHttp runs application interceptors in the order added: the auth interceptor rewrites the
     * request first, then logging records the rewritten URL, headers and bodies.
     */
    private static OkHttpClient createHttpClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.addInterceptor(createAuthInterceptor(context));

        long timeout = 30; // Timeout in seconds
        // Read and connect both time out after 30 seconds; write and call timeouts keep OkHttp's
        // defaults.
        httpClient.readTimeout(timeout, TimeUnit.SECONDS);
        httpClient.connectTimeout(timeout, TimeUnit.SECONDS);

        // add logging as last interceptor
        httpClient.addInterceptor(logging);

        // Install cache
        Cache cache = new Cache(new File(Environment.getDownloadCacheDirectory(), "cache"), 1024 * 1024 * 10);
        // 1024 * 1024 * 10 = 10,485,760 bytes caps the cache, kept in a "cache" directory inside
        // the download cache directory.
        httpClient.cache(cache);

        return httpClient.build();
    }

    /**
     * Rewrites each outgoing request: it appends query parameters, sets the User-Agent and
     * proceeds with the same method and body.
     */
    private static Interceptor createAuthInterceptor(final Context context) {
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();

                HttpUrl url = request.url();

                // Include version parameter in all calls
                HttpUrl.Builder urlBuilder = url.newBuilder()
                        .addQueryParameter("version", VERSION);

                // Identity is either/or: a non-null token wins, otherwise a non-zero guest id is
                // sent, and with neither no identity parameter is added. Example: no token, guest
                // 7, currency 2 gives "?version=4&id_guest=7&currency=2".
                String authToken = CustomerPrefs.getAuthToken(context);
                if (authToken != null) {
                    urlBuilder.addQueryParameter("auth_token", CustomerPrefs.getAuthToken(context));
                } else if (CustomerPrefs.getGuestId(context) != 0) {
                    urlBuilder.addQueryParameter("id_guest", String.valueOf(CustomerPrefs.getGuestId(context)));
                }
                int currencyId = AddressUtils.getSelectedCurrencyId(context);
                // A currency id of 0 or below counts as none, and the parameter is left off.
                if (currencyId > 0) {
                    urlBuilder.addQueryParameter("currency", String.valueOf(currencyId));
                }

                HttpUrl newUrl = urlBuilder.build();

                Request.Builder builder = request.newBuilder().url(newUrl);

                // header() replaces any User-Agent already on the request instead of adding a
                // second one.
                builder.header("User-Agent", MrShopApplication.DEFAULT_USER_AGENT);

                // Keeps the original method and body, so only the URL and the header change.
                builder.method(request.method(), request.body());
                request = builder.build();
                return chain.proceed(request);
            }
        };
    }
}
