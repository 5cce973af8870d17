/*
 * Background job that asks the backend to drop a push token for a given access token. Both tokens
 * are captured when the job is built, so it sends the values that were current when it was queued
 * rather than reading them again at run time. A failed call is only logged and never retried.
 */
package com.lorvotix.intouch.features.gcm.jobs;

import android.util.Log;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.features.gcm.interactors.UseCaseRemoveGcmTokenFromBackend;

public class JobRemoveGcmToken extends BaseJob {

    private final String accessToken;
    private final String gcmToken;

    public JobRemoveGcmToken(Params params, String accessToken, String gcmToken) {
        super(params);
        this.accessToken = accessToken;
        this.gcmToken = gcmToken;
    }

    @Override
    public void onRun() throws Throwable {
        super.onRun();

        if (gcmToken != null) {
            Log.i("M_GCM", JobRemoveGcmToken.class.getName() + ", " + "Try to remove token from backend.");

            UseCaseRemoveGcmTokenFromBackend useCaseRemoveGcmTokenFromBackend = new UseCaseRemoveGcmTokenFromBackend();
            useCaseRemoveGcmTokenFromBackend.setRequestData(accessToken, gcmToken);
            // Subscribes to the raw observable, so no schedulers are applied. Errors go to the
            // handler below and are logged, so a failed request does not surface as an exception
            // from onRun.
            useCaseRemoveGcmTokenFromBackend.asObservable().subscribe(
                    response -> {

                    }, error -> {
                        Log.i("M_GCM", JobRemoveGcmToken.class.getName() + ", "
                                + "Can't remove from backend");
                    }
            );
        } else {
            // A null push token skips the request entirely.
            Log.i("M_GCM", JobRemoveGcmToken.class.getName() + ", TOKEN IS NULL, HZ WHY");
        }
    }

    /**
     * Any throwable from onRun cancels the job instead of scheduling another attempt.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    /**
     * With one allowed run, the job is never repeated.
     */
    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
