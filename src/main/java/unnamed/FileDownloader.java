/*
 * Downloads a profile export and hands it to SaveFileTask. downloadFile shows a progress dialog
 * and calls GdprApi through a lazily built service with its own OkHttpClient. On a successful
 * response it passes the body and the output string to SaveFileTask. Every outcome dismisses the
 * dialog before the callback runs; HTTP or network failures report false.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cynenix.mrshop.base.view.BaseActivity;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.functions.Action1;

public class FileDownloader {
    private static final String TAG = "FileDownloader";
    /**
     * One service shared by every call, built on first use by getService.
     */
    private static GdprApi service;

    /**
     * Builds the service only while the field is null; later calls return the cached one without
     * reading context or baseUrl again. No converter factory is added, which works because
     * Retrofit returns ResponseBody without one.
     */
    private static GdprApi getService(Context context, String baseUrl) {
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(createClient(context))
                    .build();
            service = retrofit.create(GdprApi.class);
        }
        return service;
    }

    /**
     * Unlike ApiSupport's client, this one has no interceptor adding version, identity or
     * currency, and no custom timeouts or cache, so OkHttp defaults apply.
     */
    private static OkHttpClient createClient(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // the request carries the auth token and the answer the customer's data: neither is logged
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        final OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // retry on connection failure
        httpClient.retryOnConnectionFailure(true);

        // add logging as last interceptor
        httpClient.addInterceptor(logging);

        return httpClient.build();
    }

    public static void downloadFile(BaseActivity activity,String baseUrl,String output, Action1<Boolean> callback) {
        final ProgressDialog dialog = DialogFactory.showProgress(activity);
        // The token read here travels as the auth_token query value; output goes both to the
        // request and to the save task, so both see the same string.
        getService(activity,baseUrl).exportProfile(output,CustomerPrefs.getAuthToken(activity)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "server contacted and has file");

                    // Saving is handed to SaveFileTask; the dialog stays up until its result
                    // arrives and is dismissed before the caller's callback receives that result.
                    SaveFileTask saveTask = new SaveFileTask(activity,response.body(), new Action1<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            DialogFactory.dismiss(dialog);
                            callback.call(result);
                        }
                    });

                    saveTask.execute(output);
                } else {
                    // A non-2xx status reports false without reading the body.
                    DialogFactory.dismiss(dialog);
                    callback.call(false);
                    Log.d(TAG, "server contact failed");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion failures also report false; the throwable is not passed
                // on.
                DialogFactory.dismiss(dialog);
                callback.call(false);
                Log.e(TAG, "error");
            }
        });
    }
}
