/*
 * Reads the current Facebook user's friend list through the Graph API and extracts the friends'
 * ids. It then asks the app server for the matching users, maps them to user models and saves them
 * through daoUser. setRequestData supplies the social type sent to the server and the refresh flag
 * passed to the save. buildUseCaseObservable chains these steps and uses the static helpers
 * mapJsonToModels and getFriendsIds to parse the Graph response.
 */
package com.lorvotix.intouch.common.interactors.social;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.network.api.request.RequestFriendsFromSocial;
import com.lorvotix.intouch.common.network.api.response.ResponseFriendsFromSocial;
import com.lorvotix.intouch.common.network.entities.EntityFacebookFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * Use Case for loading, mapping, saving and returning users connected from Facebook
 */
public class UseCaseGetFriendsFromFacebook extends UseCase {

    private boolean refreshData;
    private String socialType;
    /**
     * The mapper captures the value of daoUser.getMyUuid() at the moment the instance is
     * constructed.
     */
    private final MapperUserSimple userMapper = new MapperUserSimple(daoUser.getMyUuid());

    public void setRequestData(String socialType, boolean refreshData) {
        this.socialType = socialType;
        this.refreshData = refreshData;

        hasRequestData = true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The Graph request runs synchronously through executeAndWait on the subscribing thread
        // and emits the whole response once before completing. A response without a JSON object
        // becomes an empty list in mapJsonToModels.
        Observable<List<String>> getFriendsIds = Observable.create((Observable.OnSubscribe<GraphResponse>) subscriber -> {
            GraphResponse response = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/friends",
                    null,
                    HttpMethod.GET).executeAndWait();
            subscriber.onNext(response);
            subscriber.onCompleted();
        })
                .map(GraphResponse::getJSONObject)
                .map(UseCaseGetFriendsFromFacebook::mapJsonToModels)
                .map(UseCaseGetFriendsFromFacebook::getFriendsIds);

        // An empty id list skips the server call and substitutes an empty
        // ResponseFriendsFromSocial, so the mapping, save and wrapping steps still receive exactly
        // one value.
        return getFriendsIds
                .flatMap(ids -> !ids.isEmpty()
                                ? super.restApiBean.getFriendsFromSocialNetwork(new RequestFriendsFromSocial(socialType, ids))
                                : Observable.just(new ResponseFriendsFromSocial())
                )
                .map(response -> userMapper.mapTo(response.getData()))
                .compose(applySchedulers())
                .doOnNext(users -> daoUser.addFriendsFromFacebookAsync(users, refreshData, null, null))
                .map(response -> new ResponseWrapper(response, 9));
    }

    /**
     * Returns an empty list for a null JSON object or when the data array is missing or not an
     * array. Otherwise it turns the array back into a string and parses it with stringToArray into
     * EntityFacebookFriend objects.
     */
    static List<EntityFacebookFriend> mapJsonToModels(JSONObject json) {
        if (json == null) {
            return Collections.emptyList();
        }
        try {
            JSONArray array = json.getJSONArray("data");
            return stringToArray(array.toString(), EntityFacebookFriend[].class);
        } catch (JSONException ignore) {
            return Collections.emptyList();
        }
    }

    /**
     * Keeps the input order and size, with one id per entity: three entities give three ids,
     * duplicates stay and a null id is added as null.
     */
    static List<String> getFriendsIds(List<EntityFacebookFriend> entities) {
        List<String> ids = new ArrayList<>(entities.size());
        for (int i = 0, size = entities.size(); i < size; i++) {
            ids.add(entities.get(i).getId());
        }
        return ids;
    }
}
