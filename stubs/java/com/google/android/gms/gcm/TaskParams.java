// Stand-in for Google Cloud Messaging network manager (play-services-gcm is not served; the job
// queue's pre-Lollipop scheduler, GcmScheduler/GcmJobSchedulerService, calls it):
// the tag and extras a task runs with.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final String tag;
    private final Bundle extras;

    public TaskParams(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public String getTag() {
        return tag;
    }

    public Bundle getExtras() {
        return extras;
    }
}
