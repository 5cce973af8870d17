/*
 * Uploads a video together with a preview image taken from one of its frames, using upload
 * addresses fetched from the server, then confirms the upload for an event along with the device's
 * last known location. setRequestData must run first, because the chain reads the event uuid, file
 * path, caption request and progress listener it stores. buildUseCaseObservableSync runs these
 * steps in order: fetch the upload info, run both uploads, look up the location, confirm, update
 * the local event record, and emit a ResponseWrapper. The info from the first step is kept in the
 * inherited uploadingData field, because the confirm step and the final result read it directly
 * instead of receiving it through the chain.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.media.MediaMetadataRetriever;

import com.lorvotix.intouch.common.errors.UnknownException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.network.api.request.RequestConfirmUploadingToTranslation;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadVideoInfo;
import com.lorvotix.intouch.common.network.api.response.ResponseConfirmUploadMediaToTranslation;
import com.lorvotix.intouch.common.network.api.response.ResponseGetUploadMediaInfo;
import com.lorvotix.intouch.common.network.entities.EntityMediaUploadingInfo;
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;
import com.lorvotix.intouch.common.service.VideoPreviewCallback;
import com.lorvotix.intouch.utils.CommonUtils;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Use-case for uploading video to translation.
 */
public class UseCaseAddVideoToTranslation extends BaseUploadingUseCase {

    /**
     * Carries only the caption, and each setRequestData call replaces it with a new request.
     */
    private RequestGetUploadVideoInfo request;

    private HttpProgressListener uploadVideoProgressListener;

    private HttpProgressListener uploadPhotoProgressListener;
    /**
     * Optional; when it is set, it receives the preview bitmap before that bitmap is uploaded.
     */
    private VideoPreviewCallback uploadVideoPreviewCallback;

    /**
     * The event uuid and file path are stored in inherited fields that the observable chain reads
     * later. The last request data set before subscribing is the data that is used.
     */
    public void setRequestData(String eventUuid, String pathToFile, String caption,
            HttpProgressListener progressListener) {
        this.eventUuid = eventUuid;
        this.pathToFile = pathToFile;
        uploadVideoProgressListener = progressListener;
        request = new RequestGetUploadVideoInfo();
        request.setCaption(caption);

        hasRequestData = true;
    }

    public void setUploadVideoPreviewCallback(VideoPreviewCallback callback) {
        uploadVideoPreviewCallback = callback;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // buildUseCaseObservableSync returns the same chain without the inherited schedulers.
        return buildUseCaseObservableSync().compose(
                this.<ResponseWrapper>applySchedulers()
        );
    }

    /**
     * Reads a frame from the video at pathToFile, passes it to the optional preview callback, then
     * uploads it as a PHOTO to the thumbnail address.
     */
    private Observable<Object> createPreviewAndUploadToAmazon(final String uploadUrl,
            final String pathToFile) {
        return createVideoPreviewObservable(pathToFile).doOnNext(new Action1<Object>() {
            @Override
            public void call(Object o) {
                Bitmap bitmap = (Bitmap) o;

                if (uploadVideoPreviewCallback != null) {
                    uploadVideoPreviewCallback.onPreviewImageCreated(bitmap);
                }
            }
        })
                .flatMap(new Func1<Object, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(Object o) {
                        Bitmap bitmap = (Bitmap) o;
                        // A null frame becomes an UnknownException error instead of an upload.
                        // That error reaches the zip and ends the whole chain.
                        return bitmap == null ? Observable.<Object>error(
                                new UnknownException(appContext.getString(2131231103), 21)) :
                                restApiBean.uploadMediaToAmazon(MediaType.PHOTO, uploadUrl,
                                        UseCaseAddVideoToTranslation.this.pathToFile,
                                        bitmap, 0, uploadPhotoProgressListener);
                    }
                });
    }

    // Emits a frame of the video as preview, or a black placeholder if the frame can't be read
    private static Observable<Bitmap> createVideoPreviewObservable(final String pathToFile) {
        // Emits one bitmap for each subscription, using DROP backpressure.
        return Observable.fromEmitter(new Action1<Emitter<Bitmap>>() {
            @Override
            public void call(Emitter<Bitmap> emitter) {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();

                try {
                    mmr.setDataSource(CommonUtils.getPathFromUri(pathToFile));
                    // With OPTION_CLOSEST_SYNC, the retriever returns the sync frame nearest to 1
                    // microsecond, which is a frame at or near the start of the video.
                    Bitmap targetImage = mmr.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    emitter.onNext(targetImage);
                } catch (Exception e) {
                    // Any failure here, such as an unreadable path or file, is replaced by a
                    // 100x160 black bitmap, so the thumbnail upload still has an image.
                    Bitmap bitmap = Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.BLACK);
                    emitter.onNext(bitmap);
                } finally {
                    // Runs on both the success path and the fallback path. Errors from release are
                    // swallowed, so the bitmap that was already emitted stands.
                    try {
                        mmr.release();
                    } catch (Exception ignored) {
                    }
                }
            }
        }, Emitter.BackpressureMode.DROP);
    }

    public Observable<ResponseWrapper> buildUseCaseObservableSync() {
        return restApiBean.getUploadingVideoInfo(request)
                .map(new Func1<ResponseGetUploadMediaInfo, EntityMediaUploadingInfo>() {
                    @Override
                    public EntityMediaUploadingInfo call(ResponseGetUploadMediaInfo response) {
                        return response.getData();
                    }
                }).doOnNext(new Action1<EntityMediaUploadingInfo>() {
                    @Override
                    public void call(EntityMediaUploadingInfo entityMediaUploadingInfo) {
                        // The item's id and uuid are used later, in the confirm request and in the
                        // result wrapper.
                        uploadingData = entityMediaUploadingInfo;
                    }
                })
                .flatMap(new Func1<EntityMediaUploadingInfo, Observable<Object>>() {
                    @Override
                    public Observable<Object> call(EntityMediaUploadingInfo info) {
                // zip emits only after both uploads have emitted. An error from either the
                // thumbnail upload or the video upload fails the whole chain. The combined value
                // is discarded, and only the signal that both uploads finished matters.
                return Observable.zip(
                        createPreviewAndUploadToAmazon(info.getThumbnailUploadUrl(), pathToFile),
                        restApiBean.uploadMediaToAmazon(MediaType.VIDEO, info.getUploadUrl(),
                                pathToFile, null, 0, uploadVideoProgressListener),
                        new Func2<Object, Object, Object>() {
                            @Override
                            public Object call(Object o, Object o2) {
                                return null;
                            }
                        });
                    }
                }).flatMap(new Func1<Object, Observable<Location>>() {
                    @Override
                    public Observable<Location> call(Object info) {
                        // A failed location lookup is turned into null, so the upload is still
                        // confirmed, just without coordinates.
                        return locationBean.getLastKnownLocation().onErrorReturn(
                                new Func1<Throwable, Location>() {
                                    @Override
                                    public Location call(Throwable throwable) {
                                        return null;
                                    }
                                });
                    }
                }).flatMap(new Func1<Location, Observable<ResponseConfirmUploadMediaToTranslation>>() {
                    @Override
                    public Observable<ResponseConfirmUploadMediaToTranslation> call(Location location) {

                        // With a location, the confirm request carries its latitude and longitude.
                        // Without one, both values are sent as null.
                        if (location != null) {
                            return restApiBean.confirmMediaUploadedToTranslation(eventUuid,
                                    new RequestConfirmUploadingToTranslation(
                                            uploadingData.getId(), location.getLatitude(),
                                            location.getLongitude())).subscribeOn(
                                    Schedulers.io());
                        } else {
                            return restApiBean.confirmMediaUploadedToTranslation(eventUuid,
                                    new RequestConfirmUploadingToTranslation(
                                            uploadingData.getId(), null, null)).subscribeOn(Schedulers.io());
                        }
                    }
        }).doOnNext(new Action1<ResponseConfirmUploadMediaToTranslation>() {
            @Override
            public void call(ResponseConfirmUploadMediaToTranslation info) {
                // The local event record is updated only after the server has confirmed the
                // upload, and only when an event uuid was given.
                if (eventUuid != null) {
                    daoEvent.rawItemAddedToTranslation(eventUuid);
                }
            }
        }).map(new Func1<ResponseConfirmUploadMediaToTranslation, ResponseWrapper>() {
            @Override
            public ResponseWrapper call(ResponseConfirmUploadMediaToTranslation info) {
                // The result carries the uuid of the uploaded item taken from uploadingData, not
                // the body of the confirm response.
                return new ResponseWrapper(uploadingData.extractUuid(), 82);
            }
        });
    }
}
