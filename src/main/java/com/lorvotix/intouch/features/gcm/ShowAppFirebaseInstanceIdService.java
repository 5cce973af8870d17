/*
 * Handles a Firebase token refresh by creating a FirebaseDelegate, which injects itself, and
 * asking it to schedule the upload of the new token.
 */
package com.lorvotix.intouch.features.gcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class ShowAppFirebaseInstanceIdService extends FirebaseInstanceIdService
{
    @Override
    public void onTokenRefresh() 
    {
        super.onTokenRefresh();
        FirebaseDelegate firebaseDelegate = new FirebaseDelegate();
        firebaseDelegate.sendGcmTokenToBackend();
    }
}
