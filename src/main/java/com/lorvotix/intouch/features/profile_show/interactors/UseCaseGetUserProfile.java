/*
 * Fetches another user's profile by UUID, maps it to a local user model using the current user's
 * UUID, and caches it.
 */
package com.lorvotix.intouch.features.profile_show.interactors;

import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserRealm;
import com.lorvotix.intouch.common.models.realm.user.ModelUser;

import rx.Observable;

public class UseCaseGetUserProfile extends UseCase {

    private String userUuid;
    private final MapperUserRealm userMapper;

    public UseCaseGetUserProfile() {
        super();
        userMapper = new MapperUserRealm(daoUser.getMyUuid());
    }

    /**
     * Sets the target UUID and flags the request as ready; until this is called, userUuid stays
     * null.
     */
    public void setRequestData(String userUuid) {
        this.userUuid = userUuid;
        hasRequestData = true;
    }

    @Override
    public Observable<ModelUser> buildUseCaseObservable() {
        return restApiBean.getUserProfile(userUuid)
                .map(response -> userMapper.mapTo(response.getData()))
                .compose(applyErrorBehavior())
                .compose(applySchedulers())
                .doOnNext(u -> daoUser.addUserAsync(u, null, null));
    }
}
