/*
 * Wraps a JobManager to queue background jobs, setting priority, network requirement, persistence,
 * group and tags for each kind of job. Jobs in the same group run one at a time in the job queue,
 * so uploads, comment posts and deletes, and GCM token sends and removals each stay serialized.
 * Some methods cancel tagged jobs before queuing, and location tracking queues its new job only
 * after the cancel finishes.
 */
package com.lorvotix.intouch.common.service;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.TagConstraint;
import com.lorvotix.intouch.common.application.Constants;
import com.lorvotix.intouch.common.service.jobs.JobDeleteComment;
import com.lorvotix.intouch.common.service.jobs.JobLocationTracking;
import com.lorvotix.intouch.common.service.jobs.JobPostComment;
import com.lorvotix.intouch.features.event_translation.jobs.JobSendViewedContent;
import com.lorvotix.intouch.features.event_translation.jobs.JobUploadImageToTranslation;
import com.lorvotix.intouch.features.event_translation.jobs.JobUploadVideoToTranslation;
import com.lorvotix.intouch.features.gcm.jobs.JobRemoveGcmToken;
import com.lorvotix.intouch.features.gcm.jobs.JobSendGcmToken;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.collections.SerializableList;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class JobSchedulerHelper {
  public static final long AMAZON_UPLOAD_DEADLINE_MILLIS = TimeUnit.MINUTES.toMillis(15);
  public static final long LOCATION_TRACKING_PERIOD_MILLIS = Constants.EVENTS_AROUND_TRACKING_INTERVAL_MILLIS;
  private final JobManager jobManager;
  /**
   * Shared by all instances and incremented before each upload job, so upload ids start at 1; it
   * is not persisted and starts again at 0 with each process.
   */
  private static int jobId = 0;

  public JobSchedulerHelper(final JobManager jobManager) {
    this.jobManager = jobManager;
  }

  public void scheduleUploadPhoto(final String eventUuid, final String pathToFile, final int rotation) {
    // Priority 200; a job not run within 15 minutes is cancelled rather than run late.
    Params params = new Params(200)
        .overrideDeadlineToCancelInMs(AMAZON_UPLOAD_DEADLINE_MILLIS)
        .requireNetwork()
        .groupBy("add_to_translation");

    jobManager.addJobInBackground(new JobUploadImageToTranslation(params, ++jobId, eventUuid, pathToFile, rotation));
  }

  public void scheduleUploadVideo(final String eventUuid, final String pathToVideoFile, final String pathToOverlayFile) {
    Params params = new Params(200)
            .overrideDeadlineToCancelInMs(AMAZON_UPLOAD_DEADLINE_MILLIS)
            .requireNetwork().
            groupBy("add_to_translation");

    jobManager.addJobInBackground(new JobUploadVideoToTranslation(params, ++jobId, eventUuid, pathToVideoFile, pathToOverlayFile));
  }

  /**
   * Persistent, so the post is stored until it runs; it shares the post_comments group with
   * deletes, keeping them in queue order.
   */
  public void schedulePostComment(final String commentUuid, final Map<String,String> nickNameMap) {
    Params params = new Params(200)
            .requireNetwork()
            .setPersistent(true)
            .groupBy("post_comments");

    jobManager.addJobInBackground(new JobPostComment(params, commentUuid, nickNameMap));
  }

  public void scheduleDeleteComment(final String commentUuid) {
    Params params = new Params(200)
            .requireNetwork()
            .setPersistent(true)
            .groupBy("post_comments");

    jobManager.addJobInBackground(new JobDeleteComment(params, commentUuid));
  }

  public void scheduleSendGcmToken() {
    Params params = new Params(200)
            .requireNetwork()
            .setPersistent(true)
            .groupBy("gcm_tokens")
            .addTags("send_gcm_tokens");

    // Queued send jobs with this tag are cancelled before a new one is added.
    cancelJobs("send_gcm_tokens");

    jobManager.addJobInBackground(new JobSendGcmToken(params));
  }

  public void scheduleRemoveGcmToken(final String accessToken, final String gcmToken) {
    // Nothing is queued when either token is null; remove jobs have no cancel step, so several can
    // be queued.
    if (accessToken != null && gcmToken != null) {
      Params params = new Params(200)
              .requireNetwork()
              .setPersistent(true)
              .groupBy("gcm_tokens")
              .addTags("remove_gcm_tokens");

      jobManager.addJobInBackground(new JobRemoveGcmToken(params, accessToken, gcmToken));
    }
  }

  public void scheduleSendViewedContentIds(final SerializableList<String> countedViews) {
    // Null or empty lists queue nothing; lower priority 100 and not persistent, so pending ids are
    // lost if the process dies.
    if (!CommonUtils.isNullOrEmpty(countedViews)) {
      Params params = new Params(100)
              .requireNetwork()
              .setPersistent(false)
              .groupBy("viewed_content_ids")
              .addTags("send_viewed_content_ids");

      jobManager.addJobInBackground(new JobSendViewedContent(params, countedViews));
    }
  }

  public void cancelAllSendTokenJobs() {
    cancelJobs("send_gcm_tokens");
  }

  private void cancelJobs(String tag) {
    // Cancels every job carrying the tag, in the background, ignoring the result.
    jobManager.cancelJobsInBackground(ignored -> {}, TagConstraint.ALL, tag);
  }

  public void scheduleLocationTracking() {
    // The new job is added inside the cancel callback, so it is queued only after earlier tracking
    // jobs are cancelled; delayInMs makes it run one period later, and setSingleId keeps a single
    // pending instance.
    jobManager.cancelJobsInBackground(cancelResult -> {
      Params params = new Params(0)
              .requireNetwork()
              .delayInMs(LOCATION_TRACKING_PERIOD_MILLIS)
              .setPersistent(true)
              .setSingleId("location_tracking")
              .groupBy("location_tracking")
              .addTags("location_tracking");

      jobManager.addJobInBackground(new JobLocationTracking(params));
    }, TagConstraint.ALL, "location_tracking");
  }

  public void cancelLocationTracking() {
    cancelJobs("location_tracking");
  }

}
