/*
 * Handles Firebase token refresh: it reads the new instance ID token, logs only that a refresh
 * happened (not the token itself) and hands the token to sendRegistrationToServer.
 */
package com.cynenix.mrshop.push_notifications;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import unnamed.Logger;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onTokenRefresh() {
        //Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Logger.debug(TAG, "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }

}
