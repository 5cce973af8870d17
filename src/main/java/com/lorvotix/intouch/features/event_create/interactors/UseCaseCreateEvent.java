/*
 * Creates an event as one reactive chain. It gets upload info, uploads the cover photo, sends the
 * create request, confirms the event status, fetches the event details, maps them, stores the
 * event locally and emits a ResponseWrapper with its uuid. The listener is passed to the upload
 * and is told when the template is created and when confirmation begins and finishes.
 * createdEventUuid carries the new id across steps whose values no longer hold it.
 */
package com.lorvotix.intouch.features.event_create.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;
import com.lorvotix.intouch.common.network.api.response.ResponseEventStatus;

import java.util.Collections;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseCreateEvent extends BaseEventUseCase {

    private String createdEventUuid;

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // The upload chain runs first, so uploadingInfo is already set when its cover id is copied
        // into the request.
        return createUploadingObservables()
                .doOnNext(uuid -> updateEventCoverDataUuidIfRequired())
                .flatMap(s -> {
                    return restApiBean.createEvent(request);
                })
                .map(response -> response.getData())
                .doOnNext(eventId -> {
                    // Saved because the stream carries a ResponseEventStatus after confirmation,
                    // yet the details call still needs the id.
                    createdEventUuid = eventId;
                    eventCreationProgressListener.onEventTemplateCreated();
                })
                .flatMap(eventId -> confirmEventStatus(eventId))
                .flatMap(responseEventStatus -> {
                    return restApiBean.getEventDetails(createdEventUuid);
                })
                .map(eventDetailsResponse -> mapper.map(Collections.singletonList(eventDetailsResponse.getData())).events.get(0))
                .compose(applySchedulers())
                .doOnNext(event -> daoEvent.addMyEventAsyncAndUpdateRelatedData(event, null, null))
                .map(response -> new ResponseWrapper(response.getUuid(), 20));
    }

    /**
     * Stores the upload info in uploadingInfo as a side effect. It then uploads the cover path
     * with its rotation to the returned upload URL on the io scheduler. The value it emits is
     * ignored by the caller.
     */
    private Observable<Object> createUploadingObservables() {
        return restApiBean.getUploadingImageInfo(new RequestGetUploadImageInfo())
                .map(uploadMediaInfoResponse -> uploadMediaInfoResponse.getData())
                .doOnNext(entities -> uploadingInfo = entities)
                .subscribeOn(Schedulers.io())
                .flatMap(entities -> restApiBean.uploadMediaToAmazon(MediaType.PHOTO,
                        entities.getUploadUrl(),
                        eventData.getCoverContentPath(),
                        null,
                        eventData.getRotation(),
                        eventCreationProgressListener)
                        .subscribeOn(Schedulers.io()));
    }

    /**
     * onEventConfirmationBegin fires when flatMap calls this for an id, before the status request
     * runs. onEventConfirmationFinished fires for each status response.
     */
    final Observable<ResponseEventStatus> confirmEventStatus(String eventId) {
        eventCreationProgressListener.onEventConfirmationBegin();
        return restApiBean.getEventStatus(eventId)
                .doOnNext(response -> eventCreationProgressListener.onEventConfirmationFinished());
    }

}
