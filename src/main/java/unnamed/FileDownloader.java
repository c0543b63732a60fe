package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Downloads a profile export through its own client rather than ApiSupport's, so none of
 * ApiSupport's added parameters or User-Agent apply here.
 */
public class FileDownloader {
    private static final String TAG = "FileDownloader";
    private static GdprApi service;

    /**
     * Built once and cached; after the first call, the baseUrl and context arguments are ignored.
     */
    private static GdprApi getService(Context context, String baseUrl) {
        if (service == null) {
            etz retrofit = new etz.a()
                    .a(baseUrl)
                    .a(createClient(context))
                    .a();
            service = retrofit.a(GdprApi.class);
        }
        return service;
    }

    private static eqd createClient(Context context) {
        esr logging = new esr();
        logging.a(esr.a.BODY);

        final eqd.a httpClient = new eqd.a();

        // retry on connection failure
        httpClient.a(true);

        // add logging as last interceptor
        httpClient.a(logging);

        return httpClient.a();
    }

    public static void downloadFile(BaseActivity activity,String baseUrl,String output, ewe<Boolean> callback) {
        // The dialog is closed on every path: after the save finishes on success, at once
        // otherwise.
        final ProgressDialog dialog = DialogFactory.showProgress(activity);
        // The token is passed explicitly because this client adds no auth parameters itself.
        getService(activity,baseUrl).exportProfile(output,CustomerPrefs.getAuthToken(activity)).a(new etq<eqj>() {
            @Override
            public void a(eto<eqj> call, ety<eqj> response) {
                if (response.c()) {
                    Log.d(TAG, "server contacted and has file");

                    SaveFileTask saveTask = new SaveFileTask(activity,response.d(), new ewe<Boolean>() {
                        @Override
                        public void call(Boolean result) {
                            DialogFactory.dismiss(dialog);
                            callback.call(result);
                        }
                    });

                    saveTask.execute(output);
                } else {
                    DialogFactory.dismiss(dialog);
                    callback.call(false);
                    Log.d(TAG, "server contact failed");
                }
            }

            @Override
            public void a(eto<eqj> call, Throwable t) {
                DialogFactory.dismiss(dialog);
                callback.call(false);
                Log.e(TAG, "error");
            }
        });
    }
}
