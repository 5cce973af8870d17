/*
 * Base for the comment jobs: it keeps the target comment's UUID and an optional nickname map
 * stored as a JSON string. Every throwable is answered with an exponential-backoff retry.
 */
package com.lorvotix.intouch.common.service.jobs;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * BaseJobForComment class.
 */
abstract class BaseJobForComment extends BaseJob {

    protected final String commentUuid;
    protected final String nickNameMap;

    BaseJobForComment(Params params, String commentUuid, Map<String, String> nickNameMap) {
        super(params);
        this.commentUuid = commentUuid;
        // A null map stays null rather than becoming JSON text; the delete job relies on this.
        this.nickNameMap = (nickNameMap != null) ? new Gson().toJson(nickNameMap) : null;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The retry delay grows with runCount from a 5000 ms base.
        return RetryConstraint.createExponentialBackoff(runCount, TimeUnit.SECONDS.toMillis(5));
    }
}
