/*
 * Loads VK friend IDs through the VK SDK and parses them out of the JSON reply. It sends them with
 * a social type to the backend to get matching users and maps those to simple user models. It then
 * stores the users through daoUser and emits them wrapped in a ResponseWrapper. setRequestData
 * must be called before building so that socialType and refreshData are set.
 */
package com.lorvotix.intouch.common.interactors.social;

import com.google.gson.Gson;
import com.lorvotix.intouch.common.errors.UnknownException;
import com.lorvotix.intouch.common.interactors.base.ResponseWrapper;
import com.lorvotix.intouch.common.interactors.base.UseCase;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.network.api.request.RequestFriendsFromSocial;
import com.lorvotix.intouch.common.network.api.response.ResponseFriendsFromSocial;
import com.lorvotix.intouch.common.network.entities.EntityVkFriends;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UseCaseGetFriendsFromVk extends UseCase {

    private final MapperUserSimple userMapper = new MapperUserSimple(daoUser.getMyUuid());

    private String socialType;
    private boolean refreshData;

    public void setRequestData(String socialType, boolean refreshData) {
        this.socialType = socialType;
        this.refreshData = refreshData;
        hasRequestData = true;
    }

    @Override
    protected Observable<ResponseWrapper> buildUseCaseObservable() {
        // The VK call runs synchronously inside subscribe, so it blocks whichever thread
        // subscribes. Success becomes one onNext followed by onCompleted, and a VK failure becomes
        // an UnknownException carrying the VK error message. Parsing after this step is observed
        // on the IO scheduler.
        return Observable.create(new Observable.OnSubscribe<VKResponse>() {
            @Override
            public void call(final Subscriber<? super VKResponse> subscriber) {
                // Requests only the id field for each friend.
                VKRequest request = VKApi.friends().get(VKParameters.from( "fields", "id"));
                request.secure = true;
                request.useSystemLanguage = false;
                request.executeSyncWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(VKError error) {
                        subscriber.onError(new UnknownException(error.errorMessage));
                    }
                });

            }
        }).observeOn(Schedulers.io())
        .map(vkResponse -> vkResponse.json)
        .map(json -> mapJsonToStrings(json))
        .flatMap(vkIds -> {
            // Only a nonempty ID list reaches the backend; a null reply JSON yields an empty list
            // and therefore an empty response downstream.
            if (!vkIds.isEmpty()) {
                return restApiBean.getFriendsFromSocialNetwork(new RequestFriendsFromSocial(socialType, vkIds));
            }
            return Observable.just(new ResponseFriendsFromSocial());
        })
        .map(response -> userMapper.mapTo(response.getData()))
        .compose(applySchedulers())
        .doOnNext(users -> daoUser.addFriendsFromVkAsync(users, refreshData, null, null))
        .map(vk -> new ResponseWrapper(vk, 9));
    }

    /**
     * A null JSON object returns an empty list rather than failing. Otherwise the JSON is
     * reserialized to text and parsed by Gson into EntityVkFriends, and getAllReceivedUserIds
     * supplies the list.
     */
    static List<String> mapJsonToStrings(JSONObject jsonObject) {
        if (jsonObject == null) {
            return Collections.emptyList();
        }
        EntityVkFriends friends = (new Gson()).fromJson(jsonObject.toString(), EntityVkFriends.class);
        return friends.getAllReceivedUserIds();
    }
}
