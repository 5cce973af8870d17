/*
 * Disconnects a social network on the server and, on success, removes it from the locally stored
 * connected types. Callers must call setRequestData with the network first; it also marks the
 * request data as present.
 */
package com.lorvotix.intouch.features.settings.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.network.api.response.ResponseRemoveSocialNetwork;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class UseCaseRemoveSocialNetwork extends UseCase {

    private SocialType socialType;

    public void setRequestData(SocialType socialType) {
        this.socialType = socialType;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The wrapper pairs the removed SocialType with code 8.
        return asObservable()
                .map(response -> new ResponseWrapper(response, 8));
    }

    public Observable<SocialType> asObservable() {
        // Each server response is replaced by the requested type. The local removal runs in
        // doOnNext after applySchedulers, so it happens only for a successful response and is
        // started asynchronously with null callbacks.
        return restApiBean.removeSocialNetwork(socialType.type)
                .map((ResponseRemoveSocialNetwork response) -> socialType)
                .compose(applySchedulers())
                .doOnNext(response -> applicationPreferences.removeConnectedSocialTypeAsync(socialType, null, null));
    }
}
