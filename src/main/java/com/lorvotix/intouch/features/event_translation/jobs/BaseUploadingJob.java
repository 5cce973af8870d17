/*
 * Shared base for queued upload jobs. It holds the job id, event uuid and file path, and gives
 * access to the notification manager. The job id serves as the progress notification id, and the
 * job id plus 100 serves as the error notification id. removeTranslationItem deletes a created
 * item synchronously and throws NeedRescheduleException when that fails. JobProgressListener
 * updates a progress notification as upload bytes arrive.
 */
package com.lorvotix.intouch.features.event_translation.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.birbit.android.jobqueue.Params;
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;
import com.lorvotix.intouch.common.service.NeedRescheduleException;
import com.lorvotix.intouch.common.service.jobs.BaseJob;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseDeleteItemFromTranslation;
import com.lorvotix.intouch.utils.ColorUtils;
import com.lorvotix.intouch.utils.CommonUtils;
import com.lorvotix.intouch.utils.logging.L;

import java.util.concurrent.TimeUnit;

public abstract class BaseUploadingJob extends BaseJob {
  protected static final L LOG = new L("M_JobQueue");
  /**
   * Starting delay that subclasses pass to RetryConstraint.createExponentialBackoff when a failed
   * run is retried.
   */
  protected static final long INITIAL_BACKOFF_MILLIS = TimeUnit.SECONDS.toMillis(20);

  protected final int jobId;

  protected String eventUuid;
  protected String pathToFile;

  protected BaseUploadingJob(Params params, int jobId, String eventUuid, String pathToFile) {
    super(params);
    this.jobId = jobId;
    this.eventUuid = eventUuid;
    this.pathToFile = pathToFile;
  }

  protected NotificationManager getNotificationManager() {
    return (NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  /**
   * A separate id keeps an error notification from replacing the progress one posted under jobId,
   * so job 3 reports errors as 103.
   */
  protected int getErrorNotificationId() {
    return jobId + 100;
  }

  protected void removeTranslationItem(String translationItemUuid) {
    // Without both uuids there is nothing to delete, and the call returns without doing anything.
    if (CommonUtils.containsNull(eventUuid, translationItemUuid)) return;

    UseCaseDeleteItemFromTranslation useCase = new UseCaseDeleteItemFromTranslation();
    useCase.setRequestData(eventUuid, translationItemUuid);
    // The delete runs synchronously, and the error handler throws so that a failed delete is not
    // swallowed and asks for a reschedule.
    useCase.buildUseCaseObservableSync().subscribe(aVoid -> {
    }, eR -> {
      LOG.i("Can't remove not uploaded item. Reschedule");
      throw new NeedRescheduleException("Can't remove not uploaded item. Reschedule");
    });
  }

  /**
   * Remembers the last posted percentage so the notification is reposted only when the value
   * changes.
   */
  protected static class JobProgressListener implements HttpProgressListener {
    private final Context appContext;

    private int currentProgress;

    private final NotificationCompat.Builder builder;
    private final int notificationId;

    JobProgressListener(Context appContext, NotificationCompat.Builder builder, int notificationId) {
      this.appContext = appContext;
      this.builder = builder;
      this.notificationId = notificationId;
    }

    @Override public void onProgressStarted(long contentBytes, long totalBytes, boolean done) {
      LOG.i("onProgressStarted");
      if (builder != null) {
        if (CommonUtils.isLollipop()) {
          builder.setColor(ColorUtils.accent(appContext));
        }
        // Each upload attempt starts the bar at 0 of 100, and the accent colour is set only on
        // Lollipop and later.
        builder.setProgress(100, 0, false);
        NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notificationId, builder.build());
      }
    }

    @Override public void onProgressFinished(long contentBytes, long totalBytes, boolean done) {
    }

    @Override public void onProgress(long contentBytes, long totalBytes, boolean done) {
      // Float division keeps the fraction before scaling, so 512 of 2048 bytes gives 0.25 * 100 =
      // 25 rather than 0.
      int progress = (int)(contentBytes / (float)totalBytes * 100);
      // Only even, changed percentages repost the notification. For example, 25 is skipped, 26
      // posts, and a repeated 26 is ignored. The starting value 0 never posts here because it
      // equals the initial currentProgress.
      if (progress % 2 == 0 && currentProgress != progress) {
        currentProgress = progress;

        if (builder != null) {
          builder.setProgress(100, progress, false);
          NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
          manager.notify(notificationId, builder.build());
        }
        LOG.i("onProgress: " + contentBytes + "/" + totalBytes + "/" + progress);
      }
    }
  }
}
