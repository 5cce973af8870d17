/*
 * Wraps Twitter login and profile lookup in RxJava observables emitting RxSocialResult. login
 * clears any active session, then authorizes through a TwitterAuthClient kept in a field; the
 * hosting activity must route its results through onActivityResult for that to finish. A
 * successful login yields the OAuth token and secret. getProfile then uses the SDK's active
 * session to call users/show through the nested ProfileTwitterApiClient and maps the returned User
 * to a CommonSocialProfile, and hasValidToken inspects the same session.
 */
package com.lorvotix.intouch.common.socials;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.lorvotix.intouch.common.socials.base.RxTwitter;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.utils.logging.L;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.AuthToken;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public class RxTwitterImpl implements RxTwitter {

    private static final L LOG = new L(RxTwitterImpl.class);

    private TwitterAuthClient authClient;

    @Override
    public Observable<RxSocialResult<Pair<String, String>>> login(Activity activity) {
        // Runs when login() is called, not on subscription, dropping any active session before
        // authorizing.
        Twitter.logOut();

        // Created once and kept, because onActivityResult must hand the result to the same
        // instance that started authorization.
        if(authClient == null) {
            authClient = new TwitterAuthClient();
        }

        // Authorization begins only on subscription; each callback path emits a single outcome.
        return Observable.create(subscriber -> {
            authClient.authorize(activity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    LOG.i("success " + result);
                    // The emitted Pair holds the OAuth token first and the secret second.
                    TwitterAuthToken authToken = result.data.getAuthToken();
                    subscriber.onNext(new RxSocialResult<>(1,
                            new Pair<>(authToken.token, authToken.secret)));
                    subscriber.onCompleted();
                }

                @Override
                public void failure(TwitterException exception) {
                    LOG.e("login failed", exception);
                    subscriber.onError(exception);
                    subscriber.onCompleted();
                }
            });
        });
    }

    @Override
    public void logOut() {
        Twitter.logOut();
    }

    @Override
    public Observable<RxSocialResult<CommonSocialProfile>> getProfile() {
        return Observable.create(subscriber -> {
            // Depends on an active session existing; its user id selects the account that
            // users/show returns.
            final TwitterSession twitterSession =
                    Twitter.getSessionManager().getActiveSession();

            // A new API client bound to the active session is built on every subscription.
            ProfileTwitterApiClient twitterApiClient =
                    new ProfileTwitterApiClient(Twitter.getSessionManager().getActiveSession());

            ProfileTwitterApiClient.ProfileService service =
                    twitterApiClient.getProfileService();

            service.show(twitterSession.getUserId(), new Callback<User>() {

                @Override
                public void success(Result<User> result) {
                    User twitterProfile = result.data;
                    // The profileImageUrl has every "_normal" removed, so ".../abc_normal.jpg"
                    // becomes ".../abc.jpg"; name, screen name, url, email, description and
                    // location are copied straight from the User.
                    CommonSocialProfile profile = new CommonSocialProfile(
                            Long.toString(twitterProfile.getId()),
                            twitterProfile.name,
                            null,
                            null,
                            twitterProfile.screenName,
                            twitterProfile.url,
                            twitterProfile.email,
                            twitterProfile.description,
                            twitterProfile.profileImageUrl.replace("_normal", ""),
                            twitterProfile.location,
                            3,
                            null
                    );
                    LOG.i("TWITTER profile: " + profile);
                    subscriber.onNext(new RxSocialResult<>(1, profile));
                    subscriber.onCompleted();
                }

                @Override
                public void failure(TwitterException error) {
                    LOG.e("Profile error", error);
                    subscriber.onError(error);
                    subscriber.onCompleted();
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null before the first login call, so results arriving earlier are ignored.
        if(authClient != null) {
            authClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hasValidToken() {
        boolean hasValidToken = false;
        final TwitterSession session = Twitter.getSessionManager().getActiveSession();

        // False when there is no session, or its token is missing or expired.
        if(session != null) { // NPE checking
            AuthToken token = session.getAuthToken();
            hasValidToken = token != null && !token.isExpired();
        }

        return hasValidToken;
    }

    /**
     * Subclass that adds a Retrofit service for users/show, built through the inherited
     * getService.
     */
    public static class ProfileTwitterApiClient extends TwitterApiClient {

        public ProfileTwitterApiClient(Session session) {
            super(session);
        }

        /**
         * Provides the Twitter service for the custom profile endpoint
         */
        public ProfileService getProfileService() {
            return getService(ProfileService.class);
        }

        interface ProfileService {
            /**
             * Retrofit callback style: a void return with the Callback last; userId is sent as the
             * user_id query parameter.
             */
            @GET("/1.1/users/show.json")
            void show(@Query("user_id") Long userId, Callback<User> cb);
        }

    }
}
