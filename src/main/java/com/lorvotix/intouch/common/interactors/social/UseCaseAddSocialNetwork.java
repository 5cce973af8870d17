/*
 * Sends an add-social-network request to the server, emits the requested social type on success
 * and records that type as connected in application preferences. setRequestData must be called
 * first: it builds the request from the type and access token and sets hasRequestData.
 * asObservable then reads both request and socialType.
 */
package com.lorvotix.intouch.common.interactors.social;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.request.RequestAddSocialNetwork;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

/**
 * Use Case for adding social network
 */
public class UseCaseAddSocialNetwork extends UseCase {

    private RequestAddSocialNetwork request;
    private SocialType socialType;

    public void setRequestData(SocialType socialType, String accessToken) {
        this.socialType = socialType;
        request = new RequestAddSocialNetwork(socialType.type, accessToken);
        hasRequestData = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return asObservable()
                .map(response -> new ResponseWrapper(response, 7));
    }

    /**
     * The server response is discarded and the stored socialType is emitted instead. The
     * preference write sits after compose(applySchedulers()), so it runs under that transformer's
     * scheduling.
     */
    public Observable<SocialType> asObservable() {
        return restApiBean.addSocialNetwork(request)
                .map(response -> socialType)
                .compose(applySchedulers())
                .doOnNext(connectedSocialType -> applicationPreferences.addConnectedSocialTypeAsync(connectedSocialType, null, null));
    }
}
