/*
 * Asks the REST API to remove one event from the user's favourites. On success it emits a
 * ResponseWrapper that carries the event's uuid and code 35, and the result goes through the
 * inherited scheduler transformer.
 */
package com.lorvotix.intouch.features.favourites.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseRemoveEventFromFavourites extends UseCase {

    private String eventUuid;

    public void setRequestData(String eventUuid) {
        this.eventUuid = eventUuid;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.removeEventFromFavourites(eventUuid)
                .map(response -> new ResponseWrapper(eventUuid, 35))
                .compose(applySchedulers());
    }
}
