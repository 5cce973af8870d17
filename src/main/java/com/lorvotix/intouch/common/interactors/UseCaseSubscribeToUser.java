/*
 * Subscribes to the user given to setRequestData through the REST API, wrapping the response data
 * with operation code 58 on RxUtils schedulers.
 */
package com.lorvotix.intouch.common.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseSubscribeToUser extends UseCase {
    private String userUuid;

    /**
     * Call before execute, or userUuid is null; it also raises hasRequestData.
     */
    public void setRequestData(String userUuid) {
        this.userUuid = userUuid;
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.subscribeToFriend(userUuid)
                .map(response -> new ResponseWrapper(response.getData(), 58))
                .compose(applySchedulers());
    }
}
