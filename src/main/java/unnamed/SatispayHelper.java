/*
 * Builds the links and intents used to pay through the Satispay app and turns the app's reply into
 * a Result. checkApp probes an API link made by buildUri, buildPaymentIntent makes the charge
 * request, buildInstallIntent opens the store page, and Result.fromActivityResult reads the reply.
 * isIntentSafe is the shared test of whether any installed activity answers an intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Hands a Satispay charge to the Satispay app (app switch) and reads its answer. Requests are
 * links of the form SCHEME://HOST/PATH that the Satispay app opens.
 */
public class SatispayHelper {

    private static final int OK = 200;
    private static final int NOT_FOUND = 404;
    private static final int UPGRADE_REQUIRED = 426;

    /**
     * Outcome of a check or of a payment: a status code as the Satispay app sends it (200 is
     * success) and its message.
     */
    public static class Result {
        private final int code;
        private final String message;

        Result(int code, String message) {
            this.code = code;
            this.message = message;
        }

        /**
         * Reads what the Satispay app answered a payment request with: its "code" and "message"
         * extras, the result code alone when it sent none.
         */
        public static Result fromActivityResult(int resultCode, Intent data) {
            boolean done = resultCode == Activity.RESULT_OK;
            // Without data, the code defaults to 200 when the result was RESULT_OK and to 404
            // otherwise. A "code" extra wins when the app sent one.
            int code = data != null ? data.getIntExtra("code", done ? OK : NOT_FOUND) : done ? OK : NOT_FOUND;
            String message = data != null && data.getStringExtra("message") != null ? data.getStringExtra("message")
                    : done ? "OK" : "Payment not completed";
            // A result other than RESULT_OK never reports success: code 200 there becomes 404. For
            // example, RESULT_CANCELED with code 200 gives 404, while RESULT_OK with code 426
            // keeps 426.
            return new Result(done || code != OK ? code : NOT_FOUND, message);
        }

        public boolean isSuccess() {
            return code == OK;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Checks that the installed Satispay app (if any) can take requests of this API. An app that
     * is not installed is no error here: the payment link then finds no app and the install page
     * opens instead.
     */
    public static Result checkApp(Context context, String appPackage, Uri apiUri) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(appPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new Result(OK, "Satispay app not installed");
        }
        // Limiting the probe to appPackage checks that this app, and not some other, handles the
        // API link.
        Intent probe = new Intent(Intent.ACTION_VIEW, apiUri).setPackage(appPackage);
        return isIntentSafe(context, probe) ? new Result(OK, "OK")
                : new Result(UPGRADE_REQUIRED, "The Satispay app does not know this API: it needs an update");
    }

    public static Uri buildUri(String scheme, String host, String path) {
        return Uri.parse(scheme + "://" + host + "/" + path);
    }

    /**
     * The request to pay a charge in the Satispay app.
     */
    public static Intent buildPaymentIntent(String scheme, String host, String chargeId) {
        // chargeId is URI-encoded so that characters such as & or = stay inside the token value.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(scheme + "://" + host + "/charge?token=" + Uri.encode(chargeId)));
    }

    public static boolean isIntentSafe(Context context, Intent intent) {
        // True when at least one activity can handle the intent; starting an intent that none can
        // handle throws ActivityNotFoundException.
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The store page of the Satispay app.
     */
    public static Intent buildInstallIntent(Context context, String appPackage) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
    }
}
