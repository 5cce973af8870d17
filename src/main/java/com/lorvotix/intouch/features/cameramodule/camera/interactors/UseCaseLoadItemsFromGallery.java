/*
 * Loads photos, videos or both from the device media store, taken after an age cutoff, and emits
 * them once, newest first, wrapped in a ResponseWrapper with code 209. setRequestData chooses the
 * media kind and age window and sets hasRequestData. buildUseCaseObservable computes the cutoff,
 * calls fetchPhotos and/or fetchVideos, merges and sorts their results, and then completes. Each
 * fetch turns cursor rows into PreviewItem objects and returns an empty list rather than null.
 */
package com.lorvotix.intouch.features.cameramodule.camera.interactors;

import android.database.Cursor;
import android.provider.MediaStore;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.storage.database.QueryBuilders;
import com.lorvotix.intouch.features.cameramodule.camera.models.PreviewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;

public class UseCaseLoadItemsFromGallery extends UseCase {

    /**
     * Values accepted for mediaAge; any other value gives a cutoff of 0.
     */
    private static final int DAY_LIMIT = 1;
    private static final int WEEK_LIMIT = 2;

    /**
     * 0 loads photos and videos, 1 photos only, 2 videos only, and any other value an empty list.
     */
    private int restriction = 0;
    private int mediaAge = DAY_LIMIT;

    public void setRequestData(int restriction, int mediaAge) {
        this.restriction = restriction;
        this.mediaAge = mediaAge;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return Observable.fromEmitter(listEmitter -> {
            List<PreviewItem> data;
            // Computed once, so the photo and video queries in the combined case use the same
            // cutoff.
            long ageRestriction = ageRestrictionToTimestamp();
            switch (restriction) {
                case 1:
                    data = fetchPhotos(ageRestriction);
                    break;
                case 2:
                    data = fetchVideos(ageRestriction);
                    break;
                case 0:
                    data = fetchPhotos(ageRestriction);
                    // Works only because fetchPhotos always returns a mutable list, even when
                    // nothing matches.
                    data.addAll(fetchVideos(ageRestriction));
                    break;
                default:
                    data = new ArrayList<>(1);
                    break;
            }
            if (!data.isEmpty()) {
                // Comparing o2 to o1 puts larger timestamps first, so the newest item comes first.
                Collections.sort(data, (o1, o2) -> Long.compare(o2.createTimestamp, o1.createTimestamp));
            }
            listEmitter.onNext(data);
            listEmitter.onCompleted();
        }, Emitter.BackpressureMode.LATEST)
                .map(data -> new ResponseWrapper(data, 209))
                .compose(applySchedulers());
    }

    private List<PreviewItem> fetchPhotos(long ageRestriction) {
        List<PreviewItem> data = null;
        // try-with-resources closes the cursor after reading, and skips the close when the query
        // returns null.
        try (Cursor cursor = QueryBuilders.Camera.createCursorToFetchFullImages(appContext, ageRestriction)) {
            if (cursor != null && cursor.moveToFirst()) {
                data = new ArrayList<>(cursor.getCount());
                int indexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int indexDateAdded = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN);
                int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                do {
                    // Photos get no thumbnail path, a duration of -1 and a false final flag.
                    data.add(new PreviewItem(cursor.getLong(indexId), null, cursor.getString(indexData), cursor.getLong(indexDateAdded), -1L, false));
                } while (cursor.moveToNext());
            }
        }
        // A null or empty cursor leaves data unset, so an empty list is returned instead.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    private List<PreviewItem> fetchVideos(long ageRestriction) {
        List<PreviewItem> data = null;
        try (Cursor cursor = QueryBuilders.Camera.createCursorToFetchFullVideos(appContext, ageRestriction)) {
            if (cursor != null && cursor.moveToFirst()) {
                data = new ArrayList<>(cursor.getCount());
                int indexId = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int indexDateAdded = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
                int indexData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                int indexDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
                long id;
                do {
                    id = cursor.getLong(indexId);
                    // Rows without a DATA path are skipped, so the list may end up smaller than
                    // its preallocated capacity.
                    if (cursor.getString(indexData) != null) {
                        try (Cursor cThumb = QueryBuilders.Camera.createCursorToFetchVideoPreview(appContext, id)) {
                            // The thumbnail path is read from the first column of the preview
                            // cursor; if no preview row exists, the item is still added without
                            // one.
                            if (cThumb != null && cThumb.moveToFirst()) {
                                data.add(new PreviewItem(id, cThumb.getString(0), cursor.getString(indexData), cursor.getLong(indexDateAdded), cursor.getLong(indexDuration), true));
                            } else {
                                data.add(new PreviewItem(id, null, cursor.getString(indexData), cursor.getLong(indexDateAdded), cursor.getLong(indexDuration), true));
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }


    // Returns the lower bound of the media age filter in seconds, or 0 for no limit.
    private long ageRestrictionToTimestamp() {
        long timeAgo = 0L;
        switch (mediaAge) {
            case DAY_LIMIT:
                // For example, 700,000,000 ms minus 86,400,000 ms gives 613,600,000 ms, which is
                // 613,600 seconds.
                timeAgo = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
                break;
            case WEEK_LIMIT:
                timeAgo = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - (TimeUnit.DAYS.toMillis(1) * 7));
                break;
        }
        return timeAgo;
    }

}
