package com.lorvotix.intouch.common.service.jobs;

import android.content.Context;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.service.NeedRescheduleException;
import com.lorvotix.intouch.utils.preferences.ShowappPreferences;

import javax.inject.Inject;

/**
 * Base of the app's background jobs. The injected fields are transient: a persistent job is
 * serialized without them, and onRun injects them again before the job's own work.
 */
public abstract class BaseJob extends Job {

    @Inject
    protected transient ShowappPreferences preferences;
    @Inject
    protected transient Context appContext;

    protected BaseJob(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {
        // The job is stored (or kept in memory) by the queue; nothing else happens until it runs.
    }

    /**
     * Subclasses call super.onRun() first. Fills the fields declared here when they are missing,
     * as after a persisted job is read back in a new process.
     */
    @Override
    public void onRun() throws Throwable {
        if (preferences == null || appContext == null) {
            InTouchApp.getInstance().getGraph().inject(this);
        }
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {
        // A cancelled job leaves nothing behind; subclasses that hold state clean it in onRun.
    }

    /**
     * NeedRescheduleException asks for another run; every other failure cancels the job.
     */
    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return throwable instanceof NeedRescheduleException ? RetryConstraint.RETRY : RetryConstraint.CANCEL;
    }
}
