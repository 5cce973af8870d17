/*
 * Camera media helpers. One checks whether a preview path points at a file that exists. The other
 * removes a deleted item's rows from the database on a background thread. Videos lose both their
 * preview rows and their gallery rows; photos lose only the image gallery row, each found by the
 * item's id.
 */
package com.lorvotix.intouch.features.cameramodule.camera.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvotix.intouch.common.storage.database.QueryBuilders;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

import java.io.File;

import rx.Completable;
import rx.schedulers.Schedulers;

public final class CameraContentHelper {
    public static boolean shouldOpenMediaPreview(final String previewPath) {
        // False for a null or empty path, and for a path whose file is not on disk.
        return !TextUtils.isEmpty(previewPath) && new File(previewPath).exists();
    }

    /**
     * Runs the deletes on the io scheduler and returns at once. Callers get no result, and
     * failures are logged.
     */
    public static void removeDeletedMediaItemFromGallery(final Context context, final PreviewItem item) {
        // Completable.fromAction is lazy, so nothing is deleted until the subscribe call below.
        final Completable completable = Completable.fromAction(() -> {
           if (item.isVideo) {
               // The preview rows are deleted before the gallery rows. Both counts are only
               // logged.
               final int contentPreviewsAffected = QueryBuilders.Camera.deleteVideoFileDataFromVideoPreviews(context, item.id);
               final int affected = QueryBuilders.Camera.deleteVideoFileDataFromVideoGallery(context, item.id);

               Log.i("M_CAMERA", "removed video preview: " + contentPreviewsAffected + ", removed video content: " + affected);
           } else {
               final int affected = QueryBuilders.Camera.deleteImageFileFromImageGallery(context, item.id);
               Log.i("M_CAMERA", "removed photo content: " + affected);
           }
        })
                .subscribeOn(Schedulers.io());
        // Subscribing starts the work. The error callback logs a failure instead of leaving it
        // unhandled.
        completable.subscribe(() -> {}, throwable -> {
            Log.e("M_CAMERA", "failed to remove deleted media item: " + item.id, throwable);
        });
    }
}
