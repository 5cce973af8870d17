/*
 * Loads the signed-in user's profile, then uses its geo name ID to fetch that place's coordinates
 * in the preferred language. It sets those coordinates as the user's city center and caches the
 * user.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.features.localization.LocaleHelper;

import rx.Observable;

public class UseCaseGetMyProfile extends UseCase {

    private final MapperUserRealm mapperUser;

    public UseCaseGetMyProfile() {
        super();
        mapperUser = new MapperUserRealm(daoUser.getMyUuid());
        // No inputs are needed, so the request is marked ready at construction.
        hasRequestData = true;
    }

    @Override
    public Observable<ModelUser> buildUseCaseObservable() {
        return restApiBean.getMyProfile()
                .map(response -> mapperUser.mapTo(response.getData()))
                .flatMap(u -> restApiBean.getGeoObject(u.getGeoNameId(), LocaleHelper.getPreferredLanguage(appContext))
                        .map(geoResponse -> {
                            ModelGeoServiceGeoData data = geoResponse.getData();
                            return u.setCityCenter(data.getLatitude(), data.getLongitude());
                        }))
                .compose(applyErrorBehavior())
                .compose(applySchedulers())
                .doOnNext(u -> daoUser.addUserAsync(u, null, null));
    }
}
