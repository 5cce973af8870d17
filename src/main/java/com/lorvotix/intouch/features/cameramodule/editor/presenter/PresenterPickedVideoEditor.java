/*
 * Runs a picked video's media chores off the main thread with RxJava Completables on the io
 * scheduler: creating a missing thumbnail, writing an optional overlay bitmap to a PNG in the
 * external cache and then scheduling the upload, and deleting a file. Only the upload path
 * switches back to the main thread, where it notifies the attached view. The other two tasks
 * report nothing back. Every error, whatever its cause, maps to one fixed string resource.
 */
package com.lorvotix.intouch.features.cameramodule.editor.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Completable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.schedulers.Schedulers;

public class PresenterPickedVideoEditor extends BaseLcePresenter<PresenterPickedVideoEditor.View>
{
    public interface View extends BaseLceView
    {
        void onVideoScheduledToUpload();
    }

    public void checkPreviewAvailability(final String previewImagePath, final String videoPath, final long videoId)
    {
        // A thumbnail is inserted only when the preview path is null or names no existing file.
        Completable.fromAction(() -> {
            // Generate a thumbnail when no preview image is present on disk
            if ((previewImagePath == null || !new File(previewImagePath).exists()))
            {
                CaptureMediaUtils.Capture.insertVideoThumbnail(appContext, videoPath, videoId, MediaStore.Video.Thumbnails.MINI_KIND);
            }
        })
        .subscribeOn(Schedulers.io())
        .subscribe(() -> {}, error -> {});
    }

    public void onVideoReadyToUpload(final Context context,
                                     final String eventUUID,
                                     final String videoFilePath,
                                     final Bitmap overlay)
    {
        // The overlay is saved before scheduling, so the job receives its path, or null when no
        // overlay was given.
        Completable.fromAction(() -> {
            try
            {
                String overlayFilePath = saveBitmapTpTmpFile(context, overlay);
                jobSchedulerHelper.scheduleUploadVideo(eventUUID, videoFilePath, overlayFilePath);
            }
            catch (IOException e)
            {
                // Wrapping the checked IOException makes the Completable fail, so the success
                // callback and view notification are skipped.
                throw Exceptions.propagate(e);
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                () -> {
                    // The view may have detached while the io work ran, so it is checked before
                    // the call.
                    if (hasViewAttached())
                    {
                        getView().onVideoScheduledToUpload();
                    }
                },
                error -> {
                }
        );
    }

    private String saveBitmapTpTmpFile(Context context, Bitmap overlay) throws IOException
    {
        String overlayFilePath = null;
        if (overlay != null)
        {
            // The name uses the current time in milliseconds, so two saves in the same millisecond
            // would share one file.
            File tmpOverlayFile = new File(context.getExternalCacheDir(), "showapp_tmp_file_" + System.currentTimeMillis() + ".png");
            FileOutputStream fos = null;
            try
            {
                fos = new FileOutputStream(tmpOverlayFile);
                // PNG is lossless, so Android ignores the quality value here.
                overlay.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            finally
            {
                // A failure on close is swallowed, so the path is still returned after the bitmap
                // was written.
                if (fos != null)
                {
                    try
                    {
                        fos.close();
                    }
                    catch (IOException ignore)
                    {
                    }
                }
            }
            overlayFilePath = tmpOverlayFile.getAbsolutePath();
        }
        // Stays null when no overlay bitmap is passed.
        return overlayFilePath;
    }

    public void removeFile(String filePath)
    {
        Completable.fromAction(
                () -> {
                    File file = new File(filePath);
                    // The result of delete is not checked, so a failed delete goes unreported.
                    if (file.exists())
                    {
                        file.delete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        () -> {},
                        (ignore) -> {}
                );
    }

    @Override
    protected String getCommonErrorString(Throwable throwable)
    {
        return appContext.getString(2131231159);
    }
}
