/*
 * Requests the invitation count from the REST API and wraps it in a ResponseWrapper tagged with
 * operation code 143, which the presenter's onNext matches. It then applies the shared schedulers
 * before the presenter subscribes.
 */
package com.lorvotix.intouch.common.ui.widgets.notifications_counter;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;

import rx.Observable;

public class UseCaseGetInvitationsCount extends UseCase {
    public UseCaseGetInvitationsCount() {
        super();
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return restApiBean.getInvitationsCount()
                .map(response ->
                        new ResponseWrapper(response.getData().getCount(), 143))
                .compose(applySchedulers());
    }
}
