/*
 * Logs a user in through a social network, saves the returned tokens, then fetches and stores the
 * signed-in user's profile. setRequestData must run first, because it sets the network type and
 * builds the request that both pipelines send. After the profile arrives, each pipeline stores the
 * user and the connected network type without waiting and schedules sending the GCM token.
 * buildUseCaseObservable ends in a ResponseWrapper, while asObservable also returns the profile
 * with the server's first-time flag.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelSocialLoginResult;
import com.lorvotix.intouch.common.models.TokenPair;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.network.api.request.RequestAuthorizationSocial;
import com.lorvotix.intouch.common.network.api.response.BaseResponse;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class UseCaseSocialLogin extends UseCase {

    private RequestAuthorizationSocial request;
    /**
     * Built once for each instance, with the uuid read from daoUser when the object is
     * constructed.
     */
    private final MapperUserRealm mapperUser = new MapperUserRealm(daoUser.getMyUuid());

    /**
     * Set inside asObservable from the token pair's isFirstTimeCreated value, and read when the
     * result is built.
     */
    private boolean profileWasAlreadyCreated;
    private SocialType socialNetworkType;

    public void setRequestData(SocialType socialNetworkType, String token, String name, String nickName) {
        this.socialNetworkType = socialNetworkType;
        request = new RequestAuthorizationSocial(socialNetworkType.type, token, name, nickName);
        // Tells the base UseCase that request data has been supplied.
        super.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        Observable<ModelUser> observable = restApiBean.getMyProfile().map(baseResponse -> mapperUser.mapTo(baseResponse.getData()));
        Observable<TokenPair> sendAuthToken = restApiBean.loginWithSocialNetwork(request)
                .map(BaseResponse::getData)
                .doOnNext(tokenPair -> prefsUtils.saveTokens(tokenPair.getAccessToken(), tokenPair.getRefreshToken()));

        // The profile is requested only after a token pair has been emitted and its tokens saved;
        // the pair itself is then dropped.
        return sendAuthToken.flatMap(o -> observable)
                .compose(this.applySchedulers())
                .doOnNext(modelUserRealm -> {
                    // Both callbacks are null, so the stream goes on without waiting for these
                    // writes to finish.
                    daoUser.addUserAsync(modelUserRealm, null, null);
                    applicationPreferences.addConnectedSocialTypeAsync(socialNetworkType, null, null);
                    jobSchedulerHelper.scheduleSendGcmToken();
                })
                .map(modelUserRealm -> new ResponseWrapper(null, 6));
    }

    /**
     * Unlike buildUseCaseObservable, this marks the mapped user as the own profile and keeps the
     * first-time flag for the result.
     */
    public Observable<ModelSocialLoginResult> asObservable() {
        return restApiBean.loginWithSocialNetwork(request)
                .map(BaseResponse::getData)
                .doOnNext(tokenPair -> prefsUtils.saveTokens(tokenPair.getAccessToken(), tokenPair.getRefreshToken()))
                .map(TokenPair::isFirstTimeCreated)
                .doOnNext(isFirstTimeCreated -> profileWasAlreadyCreated = isFirstTimeCreated)
                .flatMap(aBoolean -> restApiBean.getMyProfile())
                .map(userResponse -> mapperUser.mapTo(userResponse.getData()).setIsMyProfile(true))
                .compose(this.applySchedulers())
                .doOnNext(modelUserRealm -> {
                    daoUser.addUserAsync(modelUserRealm, null, null);
                    applicationPreferences.addConnectedSocialTypeAsync(socialNetworkType, null, null);
                    jobSchedulerHelper.scheduleSendGcmToken();
                })
                .map(modelUserRealm -> new ModelSocialLoginResult(modelUserRealm, profileWasAlreadyCreated));
    }

}
