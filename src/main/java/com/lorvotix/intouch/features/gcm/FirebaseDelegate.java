/*
 * Lets Firebase callbacks request that the GCM token be sent to the backend; the send is scheduled
 * as a job through an injected JobSchedulerHelper rather than made inline.
 */
package com.lorvotix.intouch.features.gcm;

import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.service.JobSchedulerHelper;

import javax.inject.Inject;

public class FirebaseDelegate {

    @Inject
    JobSchedulerHelper jobSchedulerHelper;

    FirebaseDelegate() {
        InTouchApp.getInstance().getGraph().inject(this);
    }

    public void sendGcmTokenToBackend() {
        jobSchedulerHelper.scheduleSendGcmToken();
    }

}
