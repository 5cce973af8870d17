/*
 * Extends the Twitter SDK API client for one session with a Retrofit service that fetches the ids
 * of the accounts the session user follows, emitted as an RxJava Observable.
 */
package com.lorvotix.intouch.common.network.social;

import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterApiClient;

import retrofit.http.GET;

import rx.Observable;

public class CustomTwitterApiClient extends TwitterApiClient {
    public CustomTwitterApiClient(Session session) {
        super(session);
    }

    public IdsRetriever getFriendsIds() {
        return getService(IdsRetriever.class);
    }

    public interface IdsRetriever {
        @GET("/1.1/friends/ids.json")
        Observable<ResponseTwitterUserIds> getTwitterFriendsIds();
    }
}
