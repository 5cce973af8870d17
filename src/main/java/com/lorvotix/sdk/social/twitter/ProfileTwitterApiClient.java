/*
 * Extends the Twitter SDK API client with a Retrofit service that fetches one user's profile by
 * numeric id and delivers it asynchronously as a User.
 */
package com.lorvotix.sdk.social.twitter;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.models.User;

import retrofit.http.GET;
import retrofit.http.Query;

public class ProfileTwitterApiClient extends TwitterApiClient {
    protected ProfileTwitterApiClient() {
        super(null);
    }

    /**
     * Retrofit builds the GET request from these annotations. Because show returns void, the
     * result or failure arrives only through the supplied Callback.
     */
    interface ProfileService {
        @GET("/1.1/users/show.json")
        void show(@Query("user_id") Long userId, Callback<User> callback);
    }
}
