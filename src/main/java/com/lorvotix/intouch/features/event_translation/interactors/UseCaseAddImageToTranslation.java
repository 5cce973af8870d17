/*
 * Uploads a photo to an event translation in one chain. It asks the server for upload info with
 * the chosen rotation, sends the file to the returned URL, then confirms the upload, with the last
 * known location when one is available. setRequestData must run first, because the chain reads the
 * request, path, event id and listener it sets. The server reply is kept in uploadingData for the
 * later steps and for the result's uuid.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.network.api.request.RequestConfirmUploadingToTranslation;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;
import com.lorvotix.intouch.common.network.progress.listener.HttpProgressListener;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseAddImageToTranslation extends BaseUploadingUseCase {

    private HttpProgressListener progressListener;
    private RequestGetUploadImageInfo request;

    public void setRequestData(String eventUuid, String path, int rotation, HttpProgressListener progressListener) {
        this.eventUuid = eventUuid;
        pathToFile = path;
        this.progressListener = progressListener;
        request = new RequestGetUploadImageInfo();
        request.setRotation(rotation);
        // Flags that the chain's inputs are now set.
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Same chain as the sync version, with the base class's schedulers applied.
        return buildUseCaseObservableSync().compose(applySchedulers());
    }

    public Observable<ResponseWrapper> buildUseCaseObservableSync() {
        // The reply is saved to uploadingData because the confirm and final map steps run after
        // flatMap has replaced it with other values.
        return restApiBean.getUploadingImageInfo(request)
                .map(responseGetUploadMediaInfo -> responseGetUploadMediaInfo.getData())
                .doOnNext(entityMediaUploadingInfo -> uploadingData = entityMediaUploadingInfo)
                .flatMap(entityMediaUploadingInfo -> restApiBean.uploadMediaToAmazon(MediaType.PHOTO,
                        entityMediaUploadingInfo.getUploadUrl(), pathToFile, null, 0, progressListener))
                // a failed location lookup yields null, so the upload is confirmed without coordinates
                .flatMap(o -> locationBean.getLastKnownLocation().onErrorReturn(throwable -> null))
                .flatMap(location -> {
                    // Both branches confirm with the uploaded media id on the io scheduler; only
                    // the coordinates differ.
                    return
                            location != null ?
                                    restApiBean.confirmMediaUploadedToTranslation(
                                            eventUuid,
                                            new RequestConfirmUploadingToTranslation(
                                                    uploadingData.getId(),
                                                    location.getLatitude(), location.getLongitude()))
                                            .subscribeOn(Schedulers.io())
                                    :restApiBean.confirmMediaUploadedToTranslation(
                            eventUuid,
                            new RequestConfirmUploadingToTranslation(uploadingData.getId(), null, null) )
                                            .subscribeOn(Schedulers.io());
                })
                .doOnNext(o -> {
                    // The local event record is updated only when an event id was given; a null id
                    // skips this step.
                    if (eventUuid != null) {
                        daoEvent.rawItemAddedToTranslation(eventUuid);
                    }
                })
                .map(o -> new ResponseWrapper(
                        uploadingData.extractUuid(), 81));
    }

}
