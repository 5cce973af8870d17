/*
 * Edits an existing event as one Rx chain: it optionally uploads a new cover image, sends the edit
 * request, reloads the event's details, maps them, notifies the progress listener and stores the
 * mapped events through the DAO. The upload step saves the fetched upload info in the shared
 * uploadingInfo field before the cover-uuid update runs.
 */
package com.lorvotix.intouch.features.event_create.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.models.enums.MediaType;
import com.lorvotix.intouch.common.models.mapper.event.EventMappingResult;
import com.lorvotix.intouch.common.network.api.request.RequestGetUploadImageInfo;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;

import java.util.Collections;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseEditEvent extends BaseEventUseCase {

	@Override protected Observable<ResponseWrapper> buildUseCaseObservable() {
		// Each stage is chained with flatMap, so the edit starts only after the upload step emits
		// and the details are fetched only after the edit responds; an error at any stage ends the
		// chain.
		return createUploadingObservables()
			.doOnNext(responseUploadPhoto -> updateEventCoverDataUuidIfRequired())
			.flatMap(o -> restApiBean.editEvent(eventData.getUuid(), request))
			// reload the edited event's details after the edit request
			.flatMap(editEventResponse -> restApiBean.getEventDetails(eventData.getUuid()))
			.map(response -> mapper.map(Collections.singletonList(response.getData())))
			.doOnNext(event -> eventCreationProgressListener.onEventTemplateCreated())
			.compose(applySchedulers())
			.doOnNext(mappingResult -> daoEvent.addEventsAsync(mappingResult.events, null, null))
			.map(response -> new ResponseWrapper(eventData.getUuid(), 30));

	}

	private Observable<Object> createUploadingObservables() {
		if (!eventData.shouldUpdateCover()) {
			// Emitting one placeholder item keeps the chain going to the edit request; an empty
			// observable would skip it.
			return Observable.just("");
		}
		//we have to upload cover image which belong to our event
		return restApiBean.getUploadingImageInfo(new RequestGetUploadImageInfo())
			.map(BaseResponse::getData)
			.doOnNext(uploadingInfo -> this.uploadingInfo = uploadingInfo)
			.subscribeOn(Schedulers.io())
			.flatMap(uploadingInfo -> restApiBean
				.uploadMediaToAmazon(MediaType.PHOTO, uploadingInfo.getUploadUrl(), eventData.getCoverContentPath(), null,
									 eventData.getRotation(), eventCreationProgressListener)
				.subscribeOn(Schedulers.io()));
	}
}
