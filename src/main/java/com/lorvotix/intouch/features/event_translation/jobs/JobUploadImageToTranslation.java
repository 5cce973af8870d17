/*
 * Queued job that uploads one image file, with a rotation value, to an event's translation and
 * shows progress in a notification under jobId. Each run clears any earlier error notification,
 * posts a progress notification and uploads synchronously through UseCaseAddImageToTranslation
 * with a JobProgressListener. If the upload fails, the progress notification is replaced by an
 * abort notification under the error id, and NeedRescheduleException is thrown.
 * shouldReRunOnThrowable then retries with exponential backoff until the deadline. After the
 * deadline it deletes the created item when upload info exists.
 */
package com.lorvotix.intouch.features.event_translation.jobs;

import android.support.v4.app.NotificationCompat;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.service.NeedRescheduleException;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseAddImageToTranslation;
import com.lorvotix.intouch.utils.NotificationHelper;

public class JobUploadImageToTranslation extends BaseUploadingJob {
    private final int rotation;
    /**
     * Kept across runs so that shouldReRunOnThrowable can read the uploading info left by the last
     * attempt.
     */
    private final UseCaseAddImageToTranslation useCaseAddImageToTranslation;

    public JobUploadImageToTranslation(Params params, final int jobId, final String eventUuid, final String pathToFile, final int rotation) {
        super(params, jobId, eventUuid, pathToFile);
        this.rotation = rotation;
        this.useCaseAddImageToTranslation = new UseCaseAddImageToTranslation();
    }

    @Override
    public void onRun() throws Throwable {
        scheduleUploadPhoto();
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        RetryConstraint retryConstraint = null;
        if (!isDeadlineReached()) {
            // The delay grows from the 20 second base with runCount, doubling on each later run.
            retryConstraint = RetryConstraint.createExponentialBackoff(runCount, INITIAL_BACKOFF_MILLIS);
        } else if (useCaseAddImageToTranslation.getUploadingInfo() != null) {
            removeTranslationItem(useCaseAddImageToTranslation.getUploadingInfo().getId());
        }

        return retryConstraint;
    }

    private boolean scheduleUploadPhoto() {
        // Past the deadline the run ends without uploading, and onRun ignores the boolean result.
        if (isDeadlineReached()) return false;

        // Removes an abort notification left by an earlier failed attempt before this attempt
        // starts.
        getNotificationManager().cancel(getErrorNotificationId());

        LOG.i("scheduleUploadPhoto, pathToFile: " + pathToFile);

        final NotificationCompat.Builder builder = NotificationHelper.Upload.buildUploadPhotoNotification(getApplicationContext(), pathToFile);
        getNotificationManager().notify(jobId, builder.build());

        useCaseAddImageToTranslation.setRequestData(
                eventUuid, pathToFile, rotation,
                new JobProgressListener(getApplicationContext(), builder, jobId)
        );

        useCaseAddImageToTranslation.buildUseCaseObservableSync().subscribe(
                aVoid -> {
                    getNotificationManager().cancel(jobId);
                },
                eR -> {
                    getNotificationManager().cancel(jobId);

                    // The same builder is reused, so the error notification keeps the upload
                    // content but shows the abort text, and setProgress(0, 0, false) hides the
                    // bar.
                    builder.setContentText(getApplicationContext().getString(R.string.notification_abort_description, MediaType.PHOTO.name().toLowerCase()));
                    builder.setProgress(0, 0, false);
                    getNotificationManager().notify(getErrorNotificationId(), builder.build());

                    throw new NeedRescheduleException("Need Reschedule");
                }
        );

        return true;
    }


}
