// Stand-in for Firebase instance id (not on the class path): the service told when the token
// changes; the stand-in's token changes only when the app asks, so nothing calls it by itself.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
