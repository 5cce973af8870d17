/*
 * Background job that reads the current Firebase push token and registers it with the backend.
 * Once the backend accepts the token, the job stores it in private shared preferences. It needs
 * both the push token and the access token from the header info. Without a push token it only
 * logs, and without an access token it returns silently. A failed request is rethrown so the job
 * queue can retry with exponential backoff, within a limit of five runs.
 */
package com.lorvotix.intouch.features.gcm.jobs;

import android.content.Context;
import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseSendGcmTokenToBackend;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import java.util.concurrent.TimeUnit;

import rx.exceptions.Exceptions;

public final class JobSendGcmToken extends BaseJob {

    public JobSendGcmToken(Params params) {
        super(params);
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        String gcmToken = FirebaseInstanceId.getInstance().getToken();
        if (gcmToken != null) {
            // When the inherited preferences field is null, the app's object graph injects it
            // before the header info is read.
            if (preferences == null) {
                InTouchApp.getInstance().getGraph().inject(this);
            }
            ShowappPreferences.RequestHeaderInfo requestHeaderInfo = preferences.getHeaderInfo();

            // A null access token means there is nothing to authorise the request, so the send is
            // skipped.
            if (requestHeaderInfo.accessToken != null) {
                Log.i("M_GCM", JobSendGcmToken.class.getName() + ", "
                        + "token refreshed, try to send to backend");

                UseCaseSendGcmTokenToBackend useCaseSendGcmTokenToBackend = new UseCaseSendGcmTokenToBackend();
                useCaseSendGcmTokenToBackend.setRequestData(gcmToken);
                useCaseSendGcmTokenToBackend.asObservable().subscribe(
                        response -> {
                            // The token is written only on success, so the stored value is always
                            // one the backend has accepted.
                            getApplicationContext()
                                    .getSharedPreferences("com.lorvotix.intouch.FirebaseTokenPrefs", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("com.lorvotix.intouch.KEY_FCM_TOKEN", gcmToken)
                                    .apply();
                        },
                        error -> {
                            Log.i("M_GCM", JobSendGcmToken.class.getName()
                                    + ", Can't send to backend");
                            // Rethrows the error's cause rather than the error itself, so the job
                            // fails and falls into the backoff rule below.
                            throw Exceptions.propagate(error.getCause());
                        }
                );
            }
        } else {
            Log.i("M_GCM", JobSendGcmToken.class.getName() + ", TOKEN IS NULL, HZ WHY");
        }

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay doubles per run from a ten second base: run 1 waits 10 s, run 2 waits 20 s,
        // and run 3 waits 40 s.
        return RetryConstraint.createExponentialBackoff(runCount, TimeUnit.SECONDS.toMillis(10));
    }

    @Override
    protected int getRetryLimit() {
        // Caps how many runs the queue allows this job before giving up.
        return 5;
    }
}
