/*
 * Copies the response body into the gdpr file in the background, 4 KB at a time. It then reports
 * true or false to the callback on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import rx.functions.Action1;

/**
 * Saves a downloaded profile export ("csv" or "pdf", the execute argument) as the gdpr file off the
 * main thread, then tells the callback whether it was saved.
 */
public class SaveFileTask extends AsyncTask<String, Void, Boolean> {

    private static final String FILE_NAME = "gdpr";
    private final Context context;
    private final ResponseBody body;
    private final Action1<Boolean> callback;

    public SaveFileTask(Context context, ResponseBody body, Action1<Boolean> callback) {
        // The application context is kept so that the task does not hold on to a caller's activity
        // while it runs.
        this.context = context.getApplicationContext();
        this.body = body;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(String... output) {
        // Any argument other than "pdf" selects the CSV file.
        File file = "pdf".equals(output[0])
                ? PdfCsvFileUtils.getPdfFile(context, FILE_NAME)
                : PdfCsvFileUtils.getCsvFile(context, FILE_NAME);
        // try-with-resources closes both streams on success and on failure.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("SaveFileTask", "file not saved", e);
            // Removes a partly written file, so a failed save leaves no truncated export.
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        callback.call(saved);
    }
}
