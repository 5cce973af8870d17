/*
 * Fetches one page of an event's translation items from the REST API. It maps them with a mapper
 * bound to the event uuid, stores them through daoEvent and emits them in a ResponseWrapper tagged
 * 80. setRequestData must run first; it fills the fields and sets hasRequestData.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.event.MapperRealmTranslationItem;

import rx.Observable;

public class UseCaseGetEventTranslation extends UseCase {
  private String eventUuid;
  private int page;
  private int pageSize;
  private final MapperRealmTranslationItem mapper = new MapperRealmTranslationItem();
  private boolean refresh;

  public void setRequestData(final String eventUuid, int page, int pageSize, boolean refresh) {
    this.eventUuid = eventUuid;
    this.page = page;
    this.pageSize = pageSize;
    this.refresh = refresh;
    // The mapper gets the event uuid here because mapTo, called later in buildUseCaseObservable,
    // does not receive it.
    mapper.setEventUuid(eventUuid);
    hasRequestData = true;
  }

  @Override protected Observable<ResponseWrapper> buildUseCaseObservable() {
    // The refresh flag is passed unchanged to addTranslationItemsAsync, and the same mapped list
    // is both stored and emitted.
    return restApiBean.getTranslation(eventUuid, page, pageSize)
        .map(response -> mapper.mapTo(response.getData()))
        .compose(applySchedulers())
        .doOnNext(items -> daoEvent.addTranslationItemsAsync(eventUuid, items, refresh, null, null))
        .map(response -> new ResponseWrapper(response, 80));

  }
}
