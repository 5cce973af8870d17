/*
 * Sends a like for one resource of an event through the REST API and reports success as a
 * ResponseWrapper with no payload and tag 86, after setRequestData has set both uuids.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseLikePhoto extends UseCase {
	private String eventUuid;
	private String resourceUuid;

	public void setRequestData(final String eventUuid, final String resourceUuid) {
		this.eventUuid = eventUuid;
		this.resourceUuid = resourceUuid;
		hasRequestData = true;
	}

	@Override protected Observable<ResponseWrapper> buildUseCaseObservable() {
		return restApiBean.likePhoto(eventUuid, resourceUuid)
			.map(response -> new ResponseWrapper(null, 86))
			.compose(applySchedulers());
	}
}
