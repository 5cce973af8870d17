/*
 * Saves an edited bitmap to the device's image store off the main thread, then either schedules it
 * for upload under an event id or hands the resolved file path back to the view. Results come back
 * on the main thread and reach the view only while one is attached, and any failure shows one
 * shared error message. Files can also be deleted in the background.
 */
package com.lorvotix.intouch.features.cameramodule.editor.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lorvotix.intouch.common.presenter.base.BaseLcePresenter;
import com.lorvotix.intouch.common.presenter.views.BaseLceView;
import com.lorvotix.intouch.utils.DraweeUtils;
import com.lorvotix.intouch.utils.work_with_media.CaptureMediaUtils;
import com.lorvotix.intouch.utils.work_with_media.ContentUriResolver;

import java.io.File;

import rx.Completable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PresenterPickedPhotoEditor extends BaseLcePresenter<PresenterPickedPhotoEditor.View> {

    @Override
    protected String getCommonErrorString(Throwable error) {
        // Every failure maps to the same string resource, whatever the throwable.
        return appContext.getString(2131231159);
    }

    public void onPhotoReadyToUpload(Context context, String eventUuid, Bitmap editedPhoto) {
        // Insert, path lookup and upload scheduling all run on the io thread, so a failure in any
        // step lands in the error handler below and nothing after it runs.
        Completable.fromAction(() -> {
            Uri uri = CaptureMediaUtils.Capture.insertImage(context.getContentResolver(), editedPhoto);
            String filePath = ContentUriResolver.getFilePath(context, uri);
            jobSchedulerHelper.scheduleUploadPhoto(eventUuid, filePath, 0);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // The view may have detached while the io work ran; the result is then simply
                    // dropped.
                    if (hasViewAttached()) {
                        getView().onPhotoScheduledToUpload();
                    }
                }, error -> {
                    if (hasViewAttached()) {
                        getView().showError(getCommonErrorString(error));
                    }
                });
    }

    public void savePhoto(Context context, Bitmap editedPhoto, boolean prefetchToCache) {
        // The image is inserted on the calling thread; only the path lookup runs on io
        Single.just(CaptureMediaUtils.Capture.insertImage(context.getContentResolver(), editedPhoto))
                .map(uri -> ContentUriResolver.getFilePath(context, uri))
                .doOnSuccess(pathToPhoto -> {
                    // When asked, the saved file is loaded by its file URI into the bitmap memory
                    // cache before the view is told.
                    if (prefetchToCache) {
                        DraweeUtils.prefetchToBitmapMemoryCache(ContentUriResolver.filePathToFileUri(pathToPhoto), null);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pathToPhoto -> {
                    if (hasViewAttached()) {
                        getView().onPhotoSaved(pathToPhoto);
                    }
                }, error -> {
                    if (hasViewAttached()) {
                        getView().showError(getCommonErrorString(error));
                    }
                });
    }

    public void removeFile(String photoFilePath) {
        // Fire-and-forget: there is no main-thread hop or view callback, a missing file is
        // skipped, and a false result from delete or any thrown error is ignored.
        Completable.fromAction(() -> {
            File fileToDelete = new File(photoFilePath);
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, throwable -> {
                    // failures to delete are ignored
                });
    }

    /**
     * Callbacks the presenter calls on the main thread: the saved path from savePhoto, and a
     * signal once the upload has been scheduled.
     */
    public interface View extends BaseLceView {
        void onPhotoSaved(String pathToPhoto);
        void onPhotoScheduledToUpload();
    }
}
