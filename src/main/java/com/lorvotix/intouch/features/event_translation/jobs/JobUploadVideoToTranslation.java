/*
 * Runs as a background job that uploads a recorded video to an event translation, first burning an
 * overlay image into it with ffmpeg when an overlay path is given. onRun checks that the source
 * opens as media; with an overlay it either reuses an already rendered output file or renders one
 * through addOverlayToVideo and proceedWithOverlay, whose success callback hands the output to
 * scheduleUploadVideo; without an overlay the source goes straight to upload. One notification
 * builder, posted under jobId, is shared by the render and upload stages. Retries back off
 * exponentially until the deadline, after which the started translation item is removed.
 */
package com.lorvotix.intouch.features.event_translation.jobs;

import android.annotation.SuppressLint;
import android.support.v4.app.NotificationCompat;
import android.media.MediaPlayer;
import android.net.Uri;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.lorvotix.intouch.R;
import com.lorvotix.intouch.common.application.InTouchApp;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.service.NeedRescheduleException;
import com.lorvotix.intouch.features.cameramodule.camera.utils.filename.FileNameProvider;
import com.lorvotix.intouch.features.event_translation.interactors.UseCaseAddVideoToTranslation;
import com.lorvotix.intouch.utils.NotificationHelper;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;

import dagger.Lazy;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class JobUploadVideoToTranslation extends BaseUploadingJob {

    /**
     * Transient fields are skipped by Java serialization; this one is set to System.nanoTime()
     * just before rendering starts.
     */
    private transient long start;
    private transient FFmpeg ffmpeg;

    private final String pathToOverlayFile;
    /**
     * Null exactly when no overlay path was passed, which makes onRun upload the source file
     * unchanged.
     */
    private String outputFile;

    /**
     * Kept in a field so that shouldReRunOnThrowable can reach the uploading info id of the last
     * started upload.
     */
    private UseCaseAddVideoToTranslation useCaseAddVideoToTranslation;

    protected transient Lazy<FileNameProvider> fileNameProvider;

    private NotificationCompat.Builder builder;

    public JobUploadVideoToTranslation(Params params, int jobId, String eventUuid, String pathToFile, String pathToOverlayFile) {
        super(params, jobId, eventUuid, pathToFile);

        this.pathToOverlayFile = pathToOverlayFile;
        // Injection must run before the next statement, because fileNameProvider is only assigned
        // by the members injector.
        InTouchApp.getInstance().getGraph().inject(this);

        outputFile = (pathToOverlayFile != null) ? fileNameProvider.get().getOverlayVideoFilePath(appContext, this.pathToFile) : null;
    }

    @Override
    public void onRun() throws Throwable {
        // Check whether the video file exists and can be opened as a video
        if (pathToFile != null) {
            // MediaPlayer.create returns null when the file cannot be opened as media; in that
            // case, or when pathToFile is null, onRun returns without uploading and without
            // throwing.
            MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(pathToFile)));
            if (mediaPlayer != null) {
                mediaPlayer.release();

                // We are trying to merge selected overlay image with video if possible
                if (outputFile != null) {

                    // We are trying to avoid merging operation with existing merged result
                    if (isOverlayAlreadyCreated()) {
                        // The render result already exists and is not empty, so rendering again is
                        // skipped.
                        scheduleUploadVideo(outputFile);
                    } else {
                        addOverlayToVideo();
                    }

                } else {
                    scheduleUploadVideo(pathToFile);
                }
            }
        }
    }

    private void addOverlayToVideo() {
        if (loadFFMpegBinary()) {
            proceedWithOverlay();
        } else {
            onFFmpegNotSupported();
        }

    }

    private boolean loadFFMpegBinary() {
        try {

            if (ffmpeg == null) {
                ffmpeg = FFmpeg.getInstance(getApplicationContext());
            }

            // Any exception other than FFmpegNotSupportedException is caught here, and the method
            // returns false.
            ffmpeg.loadBinarySync().execute();
            return true;

        } catch (FFmpegNotSupportedException e) {
            onFFmpegNotSupported();
        } catch (Exception e) {
        }
        return false;
    }

    @SuppressLint("SimpleDateFormat")
    private void proceedWithOverlay() {
        // Checking that a path for the render result is set and the result file exists
        if (outputFile != null && ensureOutputFileCreated()) {
            start = System.nanoTime();
            // The command is built from pathToFile, pathToOverlayFile and the output path that
            // ensureOutputFileCreated has just made sure exists.
            final String[] COMMAND_FOR_STREAM = prepareCommand(outputFile);

            ensureNotificationBuilderCreated();
            builder.mContentTitle = getApplicationContext().getString(R.string.job_uploading_translation_video_upload_message_rendering);

            //Gets the duration of the source video
            MediaPlayer mp = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(pathToFile)));
            // The source duration in milliseconds is the denominator for the percentage computed
            // in onProgress.
            final int duration = mp.getDuration();
            mp.release();
            // The bar stays indeterminate until ffmpeg reports onStart, which switches it to a
            // determinate 0 of 100.
            builder.setProgress(100, 0, true);
            getNotificationManager().notify(jobId, builder.build());

            final SimpleDateFormat dateFormat;
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");  // date format yyyy-MM-dd is needed only for SimpleDateFormat constructor
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));  //Otherwise will take your local time zone and will apply transformation to it

            ffmpeg.executeSync(COMMAND_FOR_STREAM, new ExecuteBinaryResponseHandler() {
                private int oldProgress;

                @Override
                public void onFailure(String s) {
                    onGeneralError(s);
                    removeOverlayImageFile();
                }

                @Override
                public void onSuccess(String s) {
                    // The rendered file is uploaded first, and the source video is deleted only
                    // afterwards, because the upload reads the output and no longer needs the
                    // original.
                    scheduleUploadVideo(outputFile);
                    removeOverlayOriginalFile();
                }

                @Override
                public void onProgress(String s) {
                    //Calculates the progress
                    int firstIndex = s.indexOf("time=");
                    int lastIndex = s.indexOf(" bitrate");
                    if (firstIndex != -1 && lastIndex != -1) {
                        String progressString = s.substring(firstIndex + 5, lastIndex);
                        if (!"".equals(progressString)) {
                            try {
                                // Prefixing the epoch date makes the parsed UTC time equal the
                                // elapsed render time, e.g. "00:00:05.000" parses to 5000 ms.
                                float timeInMilliSeconds = dateFormat.parse("1970-01-01 " + progressString).getTime();
                                // Float division keeps the fraction until the cast, e.g. 5000 ms
                                // of a 20000 ms video gives (int)(0.25 * 100) = 25.
                                int progress = (int) (timeInMilliSeconds / duration * 100);

                                //Show the notification every percent increase
                                if (progress != oldProgress) {
                                    builder.setProgress(100, progress, false);
                                    getNotificationManager().notify(jobId, builder.build());
                                }

                                // oldProgress starts at 0, so a first reported value of 0 does not
                                // post a notification.
                                oldProgress = progress;
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onStart() {
                    builder.setProgress(100, 0, false);
                    getNotificationManager().notify(jobId, builder.build());
                }

                @Override
                public void onFinish() {
                    // Runs after success and after failure alike, and deletes the overlay
                    // image.
                    removeOverlayImageFile();
                }
            }).execute();
        } else {
            removeOverlayImageFile();
            onResultFileNotCreated();
        }
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Before the deadline the job retries with exponential backoff based on runCount; after
        // it, any translation item created by the last upload attempt is removed and null is
        // returned.
        RetryConstraint retryConstraint = null;

        if (!isDeadlineReached()) {
            retryConstraint = RetryConstraint.createExponentialBackoff(runCount, INITIAL_BACKOFF_MILLIS);
        } else {
            if (useCaseAddVideoToTranslation != null && useCaseAddVideoToTranslation.getUploadingInfo() != null) {
                removeTranslationItem(useCaseAddVideoToTranslation.getUploadingInfo().getId());
            }
        }

        return retryConstraint;
    }

    /**
     * The parameter shadows the pathToFile field, so this uploads whichever file is passed in:
     * either the rendered output or the original source. It returns false only when the deadline
     * has passed, in which case nothing is done.
     */
    private boolean scheduleUploadVideo(String pathToFile) {
        boolean isUploaded;

        if (isDeadlineReached()) {
            isUploaded = false;
        } else {
            ensureNotificationBuilderCreated();
            builder.mContentTitle = getApplicationContext().getString(R.string.job_uploading_translation_video_upload_message_upload);
            getNotificationManager().notify(jobId, builder.build());

            useCaseAddVideoToTranslation = new UseCaseAddVideoToTranslation();
            // The preview callback replaces the shared builder, so later notifications from this
            // job show the video preview.
            useCaseAddVideoToTranslation.setUploadVideoPreviewCallback(videoPreview -> {
                builder = NotificationHelper.Upload.updateVideoPreview(getApplicationContext(), builder, videoPreview);
                getNotificationManager().notify(jobId, builder.build());
            });
            // The progress listener gets the same builder and jobId, so upload progress updates
            // the notification already on screen.
            useCaseAddVideoToTranslation.setRequestData(eventUuid, pathToFile, null, new JobProgressListener(getApplicationContext(), builder, jobId));

            useCaseAddVideoToTranslation.buildUseCaseObservableSync()
                    .doOnNext(addVideoToTranslationResult -> {
                        // Adds the uploaded video to the device gallery
                        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), Uri.fromFile(new File(pathToFile)));
                        long videoDuration = (long) mp.getDuration();
                        mp.release();

                        // The duration read from the uploaded file is passed along when the video
                        // is inserted into the device media store.
                        CaptureMediaUtils.Capture.insertVideo(getApplicationContext().getContentResolver(), pathToFile, null, videoDuration);

                    })
                    .subscribe(addVideoToTranslationResult -> {

                                getNotificationManager().cancel(jobId);

                            },
                            error -> {
                                // On failure the progress notification is removed, and a failure
                                // message is posted under a separate error id so that it is not
                                // replaced by later progress. NeedRescheduleException is then
                                // thrown from the callback.
                                getNotificationManager().cancel(jobId);
                                ensureNotificationBuilderCreated();
                                builder.setContentText(getApplicationContext().getString(R.string.job_uploading_video_uplod_fail_message, MediaType.VIDEO.name().toLowerCase()));
                                builder.setProgress(0, 0, false);

                                getNotificationManager().notify(getErrorNotificationId(), builder.build());
                                throw new NeedRescheduleException("Need Reschedule");
                            });
            // Reaching this line only means the upload was attempted, not that it succeeded.
            isUploaded = true;
        }

        return isUploaded;
    }

    private void onFFmpegNotSupported() {
        removeOverlayImageFile();
    }

    private void onResultFileNotCreated() {
        // Called when the file for the ffmpeg render result could not be created
    }

    private void onGeneralError(String errorOutput) {
        // Called when ffmpeg fails while overlaying
    }

    /**
     * Input 0 is the video and input 1 the overlay; scale2ref resizes the overlay to the video's
     * frame size before overlay draws it on top. The -y flag is needed because
     * ensureOutputFileCreated may already have placed an empty file at the output path.
     */
    private String[] prepareCommand(String outputFile) {
        return new String[]{
                "-noaccurate_seek", "-i", pathToFile, "-i", pathToOverlayFile,
                "-strict", "experimental", "-threads", "0", "-preset", "ultrafast", "-qscale", "0",
                "-b:v", "4500K", "-bt", "2500K", "-c:v:1", "copy", "-acodec", "copy",
                "-filter_complex", "[1][0]scale2ref[i][m];[m][i]overlay[v]",
                "-map", "[v]", "-map", "0:a? -ac 2",
                "-y", outputFile};
    }

    /**
     * Checks that the file exists at outputFile, is not empty and can be opened as media.
     */
    private boolean isOverlayAlreadyCreated() {
        File file = new File(outputFile);
        // A missing file also has length 0, and so does the empty placeholder made by
        // ensureOutputFileCreated, so neither counts as a finished render.
        if (file.length() == 0) return false;
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), Uri.fromFile(file));
        if (mp == null) return false;
        mp.release();
        return true;
    }

    private void removeOverlayImageFile() {
        if (pathToOverlayFile != null) {
            File overlayImageFile = new File(pathToOverlayFile);
            // Called on ffmpeg failure, on finish, and when the output file cannot be created, so
            // the overlay image is deleted whether or not the render succeeds.
            if (overlayImageFile.exists()) overlayImageFile.delete();
        }
    }

    private void removeOverlayOriginalFile() {
        // This deletes the source video at pathToFile and is called only after a successful
        // render, when the overlaid copy replaces it.
        File overlayImageFile = new File(pathToFile);
        if (overlayImageFile.exists()) overlayImageFile.delete();
    }

    /**
     * Returns true when the file already exists or was just created, and false only when
     * createNewFile throws IOException.
     */
    private boolean ensureOutputFileCreated() {
        File tempOutFile = new File(outputFile);
        if (!tempOutFile.exists())
            try {
                tempOutFile.createNewFile();
            } catch (IOException e) {
                return false;
            }
        return true;
    }

    /**
     * The builder is created lazily, so the render and upload stages share one builder and
     * whichever of them runs first creates it.
     */
    private void ensureNotificationBuilderCreated() {
        if (builder == null) {
            builder = NotificationHelper.Upload.buildUploadVideoNotification(getApplicationContext());
        }
    }
}
