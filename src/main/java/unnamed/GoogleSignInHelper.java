/*
 * Static pass-throughs to GoogleSignIn. getClient builds the client that starts sign-in.
 * getSignedInAccountFromIntent wraps the result task read from the returned Intent, so a failure
 * comes out as GoogleApiException. getLastSignedInAccount returns the account cached on the
 * device, or null when nobody is signed in.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * Google sign-in through Play services' GoogleSignIn.
 */
public class GoogleSignInHelper {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return GoogleSignIn.getClient(activity, options);
    }

    public static GoogleSignInTask<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // The Intent is the data returned to the activity after the sign-in screen closes.
        return new GoogleSignInTask<>(GoogleSignIn.getSignedInAccountFromIntent(data));
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignIn.getLastSignedInAccount(context);
    }
}
