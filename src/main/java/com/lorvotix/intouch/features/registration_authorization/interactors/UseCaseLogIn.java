/*
 * Logs in with an email and password, saves the returned tokens, then fetches the user's own
 * profile and stores it locally. The profile request is chained after the login, so it starts only
 * once the tokens are saved. After that the user state, the EMAIL social type, the email and the
 * profile are stored, and a GCM token send is scheduled. Subscribers get a wrapper with code 2 and
 * no data.
 */
package com.lorvotix.intouch.features.registration_authorization.interactors;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.network.api.request.RequestLogin;
import com.lorvotix.intouch.common.network.api.response.ResponseLogin;
import com.lorvotix.intouch.common.network.api.response.ResponseProfile;
import com.lorvotix.sdk.social.base.SocialType;

import rx.Observable;

public class UseCaseLogIn extends UseCase {

    /**
     * Built with the current user's uuid at construction time.
     */
    private final MapperUserRealm mapperUser = new MapperUserRealm(daoUser.getMyUuid());

    private RequestLogin request;
    private String email;

    /**
     * метод для задания данных запроса от пользователя
     */
    public void setRequestData(String email, String password) {
        // Kept so it can be stored in the preferences after a successful login.
        this.email = email;
        request = new RequestLogin(email, password);
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {

        // Not run here; the profile request starts only when the flatMap below subscribes to it
        // after login.
        Observable<ModelUser> responseProfile = restApiBean.getMyProfile()
                .map((ResponseProfile response) -> mapperUser.mapTo(response.getData()).setIsMyProfile(true));

        Observable<ResponseWrapper> responseLogIn = restApiBean.logIn(request)
                .map(ResponseLogin::getData)
                // сохраняем токены во внутреннем хранилище
                .doOnNext(tokenPair -> prefsUtils.saveTokens(tokenPair.getAccessToken(), tokenPair.getRefreshToken()))
                .map(tokenPair -> new ResponseWrapper(tokenPair, 2));

        // The login wrapper is dropped; the stream continues with the mapped profile only.
        return responseLogIn.flatMap(responseWrapper -> responseProfile)
                .compose(applySchedulers())
                .doOnNext(modelUser -> {
                    // Set before the profile is saved; the async saves below pass null for both
                    // callbacks and are not awaited.
                    prefsUtils.setUserState(16);
                    applicationPreferences.addConnectedSocialTypeAsync(SocialType.EMAIL, null, null);
                    applicationPreferences.addEmailAsync(email, null, null);
                    daoUser.addUserAsync(modelUser, null, null);
                    // планируем отправку GCM-токена
                    jobSchedulerHelper.scheduleSendGcmToken();
                })
                .map(modelUser -> new ResponseWrapper(null, 2));
    }

}
