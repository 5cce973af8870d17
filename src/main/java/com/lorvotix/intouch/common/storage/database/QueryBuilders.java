package com.lorvotix.intouch.common.storage.database;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

/**
 * Content provider queries kept in one place. Every selection takes its values as arguments.
 */
public final class QueryBuilders {

    private QueryBuilders() {
    }

    /**
     * The device's media store, for the camera's gallery strip.
     */
    public static final class Camera {

        private Camera() {
        }

        /**
         * External images added at or after the given time (seconds since the epoch; 0 for all),
         * newest first, with their id, date taken and path.
         */
        public static Cursor createCursorToFetchFullImages(Context context, long addedSinceSeconds) {
            String[] projection = {
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.DATA
            };
            return context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.Media.DATE_ADDED + " >= ?",
                    new String[]{String.valueOf(addedSinceSeconds)},
                    MediaStore.Images.Media.DATE_TAKEN + " DESC");
        }

        /**
         * External videos added at or after the given time (seconds; 0 for all), newest first,
         * with their id, date taken, path and duration.
         */
        public static Cursor createCursorToFetchFullVideos(Context context, long addedSinceSeconds) {
            String[] projection = {
                    MediaStore.Video.Media._ID,
                    MediaStore.Video.Media.DATE_TAKEN,
                    MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION
            };
            return context.getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Video.Media.DATE_ADDED + " >= ?",
                    new String[]{String.valueOf(addedSinceSeconds)},
                    MediaStore.Video.Media.DATE_TAKEN + " DESC");
        }

        /**
         * The thumbnail path of one video, in column 0.
         */
        public static Cursor createCursorToFetchVideoPreview(Context context, long videoId) {
            return context.getContentResolver().query(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Thumbnails.DATA},
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                    new String[]{String.valueOf(videoId)},
                    null);
        }

        /**
         * @return the number of thumbnail rows removed
         */
        public static int deleteVideoFileDataFromVideoPreviews(Context context, long videoId) {
            return context.getContentResolver().delete(
                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                    new String[]{String.valueOf(videoId)});
        }

        /**
         * @return the number of video rows removed
         */
        public static int deleteVideoFileDataFromVideoGallery(Context context, long videoId) {
            return context.getContentResolver().delete(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media._ID + " = ?",
                    new String[]{String.valueOf(videoId)});
        }

        /**
         * @return the number of image rows removed
         */
        public static int deleteImageFileFromImageGallery(Context context, long imageId) {
            return context.getContentResolver().delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + " = ?",
                    new String[]{String.valueOf(imageId)});
        }
    }
}
