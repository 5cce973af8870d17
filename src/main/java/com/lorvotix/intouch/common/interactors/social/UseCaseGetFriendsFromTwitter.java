/*
 * Fetches the IDs of accounts the active Twitter session follows, sends them with a social type to
 * the backend to get matching users, and maps the result to simple user models. It then stores the
 * users through daoUser and emits them wrapped in a ResponseWrapper. setRequestData must be called
 * first to supply the social type and refresh flag that the pipeline reads.
 */
package com.lorvotix.intouch.common.interactors.social;

import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.network.api.request.RequestFriendsFromSocial;
import com.lorvotix.intouch.common.network.api.response.ResponseFriendsFromSocial;
import com.lorvotix.intouch.common.network.social.CustomTwitterApiClient;
import com.twitter.sdk.android.Twitter;

import rx.Observable;

public class UseCaseGetFriendsFromTwitter extends UseCase {

    private String socialType;
    private boolean refreshData;

    /**
     * This is a field initializer, so it reads daoUser only after the UseCase constructor has run;
     * the mapper is bound to the UUID from daoUser.getMyUuid().
     */
    private final MapperUserSimple userMapper = new MapperUserSimple(daoUser.getMyUuid());

    public void setRequestData(String socialType, boolean refreshData) {
        this.socialType = socialType;
        this.refreshData = refreshData;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        return new CustomTwitterApiClient(Twitter.getSessionManager().getActiveSession())
                .getFriendsIds()
                .getTwitterFriendsIds()
                .map(response -> response.getIds())
                .flatMap(twitterIds -> {
                    // An empty ID list skips the backend call and emits an empty response instead.
                    if (!twitterIds.isEmpty()) {
                        return restApiBean.getFriendsFromSocialNetwork(new RequestFriendsFromSocial(socialType, twitterIds));
                    }
                    return Observable.just(new ResponseFriendsFromSocial());
                })
                .map(response -> userMapper.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(friends -> daoUser.addFriendsFromTwitterAsync(friends, refreshData, null, null))
                .map(friends -> new ResponseWrapper(friends, 9));
    }
}
