/*
 * Files a complaint against one user. setRequestData stores the user's uuid and builds a
 * RequestComplain from the reason's enum constant name. buildUseCaseObservable then sends both to
 * the API and wraps the returned data.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.enums.ComplainReason;
import com.lorvotix.intouch.common.network.api.request.RequestComplain;

import rx.Observable;

public class UseCaseComplainToUser extends UseCase{

    private String userUuid;
    private RequestComplain request;

    /**
     * Must be called before the use case runs, since it sets hasRequestData. Calling
     * complainReason.name() means a null reason throws NullPointerException here.
     */
    public void setRequestData(String userUuid, ComplainReason complainReason){
        this.userUuid = userUuid;

        request = new RequestComplain(complainReason.name());
        hasRequestData = true;
    }


    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // 201: HTTP "Created"
        return restApiBean.complainToUser(userUuid, request)
                .map(response ->
                        new ResponseWrapper(response.getData(), 201))
                .compose(applySchedulers());
    }
}
