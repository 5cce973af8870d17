/*
 * Deletes one item from an event's translation on the server and wraps the server's response.
 * setRequestData stores both uuids and marks the request data as present. buildUseCaseObservable
 * applies the inherited schedulers to buildUseCaseObservableSync, which makes the single delete
 * call.
 */
package com.lorvotix.intouch.features.event_translation.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseDeleteItemFromTranslation;

import rx.Observable;
import rx.functions.Func1;

/**
 * UseCase for delete media file from translation.
 */
public class UseCaseDeleteItemFromTranslation extends UseCase {

    private String eventUuid;
    private String itemUuid;

    /**
     * Both uuids are stored as given, with no null check, and are passed unchanged to the delete
     * request.
     */
    public void setRequestData(String eventUuid, String itemUuid) {
        this.eventUuid = eventUuid;
        this.itemUuid = itemUuid;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return buildUseCaseObservableSync().compose(
                this.<ResponseWrapper>applySchedulers()
        );
    }

    public Observable<ResponseWrapper> buildUseCaseObservableSync() {
        return restApiBean.deleteItemFromTranslation(eventUuid, itemUuid)
                .map(new Func1<ResponseDeleteItemFromTranslation, ResponseWrapper>() {
                    @Override
                    public ResponseWrapper call(ResponseDeleteItemFromTranslation info) {
                        // The whole server response is passed on inside the wrapper.
                        return new ResponseWrapper(info, 83);
                    }
                });
    }
}
