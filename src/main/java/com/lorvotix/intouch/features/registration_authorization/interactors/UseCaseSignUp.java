/*
 * Registers an account, saves the returned tokens, then loads the own profile and stores it along
 * with sign-in state. The registration result leads through flatMap into the profile request.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.network.api.request.RequestRegister;
import com.lorvotix.intouch.common.network.api.response.ResponseRegister;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class UseCaseSignUp extends UseCase {

    private RequestRegister  request;
    private String email;
    /**
     * Built once at construction with the uuid daoUser reports at that moment, so a later uuid
     * change is not seen by this mapper.
     */
    private final MapperUserRealm mapperUser = new MapperUserRealm(daoUser.getMyUuid());

    public void setRequestData(String email, String login, String password) {
        this.email = email;
        this.request = new RequestRegister(email, login, password);
        this.hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // Only declares the profile call; flatMap below subscribes to it once for each
        // registration result.
        Observable<ModelUser> userObs = restApiBean.getMyProfile()
                .map(response -> (mapperUser.mapTo(response.getData())).setIsMyProfile(true));

        // doOnNext saves the tokens before the wrapper is emitted, so they are stored before
        // flatMap subscribes to the profile request. flatMap then discards the wrapper.
        Observable<ResponseWrapper> authObs = restApiBean.register(request)
                .map(ResponseRegister::getData)
                .doOnNext(data -> prefsUtils.saveTokens(data.getAccessToken(), data.getRefreshToken()))
                .map(data -> new ResponseWrapper(data, 1));

        // Once registered and tokens are saved, load the own profile
        return authObs.flatMap(navigate -> userObs)
                .compose(applySchedulers())
                .doOnNext(user -> {
                    // Runs only when a profile arrives, so a failed registration or profile call
                    // skips every save here.
                    prefsUtils.setUserState(1);
                    applicationPreferences.addConnectedSocialTypeAsync(SocialType.EMAIL, null, null);
                    applicationPreferences.addEmailAsync(email, null, null);
                    daoUser.addUserAsync(user, null, null);

                    jobSchedulerHelper.scheduleSendGcmToken();
                })
                .map(user -> new ResponseWrapper(null, 1));
    }
}
