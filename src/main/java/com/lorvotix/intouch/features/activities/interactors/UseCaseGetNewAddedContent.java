/*
 * Requests resources for an event by a string of content ids, maps them to translation items tied
 * to that event, saves them under a key derived from the id string and emits them wrapped with
 * code 142.
 */
package com.lorvotix.intouch.features.activities.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperRealmTranslationItem;

import rx.Observable;

public class UseCaseGetNewAddedContent extends UseCase {

    private final MapperRealmTranslationItem mapper;
    private String eventUuid;
    private String contentIds;

    public UseCaseGetNewAddedContent() {
        super();
        mapper = new MapperRealmTranslationItem();
    }

    public void setRequestData(String eventUuid, String contentIds) {
        this.eventUuid = eventUuid;
        this.contentIds = contentIds;
        // The mapper keeps the event uuid, so setRequestData must run before building the
        // observable or items map without it.
        mapper.setEventUuid(eventUuid);
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getResourcesByUuids(eventUuid, contentIds)
                .map(generic -> mapper.mapTo(generic.getData()))
                .compose(applySchedulers())
                .doOnNext(items -> daoEvent.addNewAddedContentItems(contentIds.hashCode(), items))
                .map(dataWrapper -> new ResponseWrapper(dataWrapper, 142));
    }
}
