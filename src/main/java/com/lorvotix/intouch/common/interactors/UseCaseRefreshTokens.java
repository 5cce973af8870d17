/*
 * Trades the stored refresh token for a new token pair over the REST API, saving both tokens to
 * preferences before the pair is emitted.
 */
package com.lorvotix.intouch.common.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.TokenPair;
import com.lorvotix.intouch.common.network.api.request.RequestRefreshTokens;
import com.lorvotix.intouch.common.network.api.response.ResponseRefreshToken;

import rx.Observable;
import rx.schedulers.Schedulers;

public class UseCaseRefreshTokens extends UseCase {
    @Override
    protected Observable<TokenPair> buildUseCaseObservable() {
        return asObservable();
    }

    public Observable<TokenPair> asObservable() {
        // Header info is read once, on the caller's thread, when this method runs rather than on
        // subscription, so resubscribing reuses that refresh token.
        return Observable.just(prefsUtils.getHeaderInfo())
                .subscribeOn(Schedulers.io())
                .map(tokens -> tokens.refreshToken)
                .flatMap(refreshToken -> restApiBean.refreshToken(new RequestRefreshTokens(refreshToken)))
                .map(ResponseRefreshToken::getData)
                .doOnNext(tokens -> prefsUtils.saveTokens(tokens.getAccessToken(), tokens.getRefreshToken()));
    }
}
