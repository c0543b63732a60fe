/*
 * Rewraps a Play services ApiException in the app's own type by building a new Status from its
 * status code and message.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

/**
 * A failed Google sign-in, with the Google API status code.
 */
public class GoogleApiException extends ApiException {

    public GoogleApiException(ApiException cause) {
        super(new Status(cause.getStatusCode(), cause.getStatusMessage()));
    }
}
