// Stand-in for Google Cloud Messaging network manager (play-services-gcm is not served; the job
// queue's pre-Lollipop scheduler, GcmScheduler/GcmJobSchedulerService, calls it):
// the service a scheduled task runs in. Bound by nobody here; runTask hands it a task's params.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class GcmTaskService extends Service {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    public abstract int onRunTask(TaskParams params);

    public void onInitializeTasks() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
