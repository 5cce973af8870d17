/*
 * Wraps Facebook login and profile retrieval in RxJava observables that emit an RxSocialResult.
 * The constructor initializes the Facebook SDK if needed. login either emits the current token at
 * once or starts the SDK login flow, whose outcome arrives through a callback registered on a
 * lazily created CallbackManager. The hosting activity must pass its results to onActivityResult,
 * which forwards them to that manager, or the login observable never emits. getProfile reads the
 * current access token and the cached Profile that a successful login refreshes.
 */
package com.lorvotix.intouch.common.socials;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.lorvotix.intouch.common.socials.base.RxFacebook;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.common.socials.utils.RxFacebookHelper;
import com.lorvotix.intouch.utils.logging.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class RxFacebookImpl implements RxFacebook {

    private static final L LOG = new L(RxFacebookImpl.class);
    /**
     * Read permissions callers can pass to login; login itself never falls back to them.
     */
    public static final String[] DEFAULT_READ_PERMISSIONS = new String[] {"public_profile", "email", "user_friends"};
    private CallbackManager callbackManager;

    public RxFacebookImpl(Context appContext) {
        if(!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(appContext);
        }
    }

    @Override
    public Observable<RxSocialResult<String>> login(Activity activity,
                                            String[] readPermissions,
                                            String[] publishPermissions) {
        // Work starts only on subscription, so the token is read at that moment rather than when
        // login() is called.
        return Observable.create(subscriber -> {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            // A usable token skips the dialog unless publish permissions are missing; read
            // permissions are not rechecked here.
            if(accessToken != null && !accessToken.isExpired()) {
                // already authorized with same token
                Set<String> permissions = accessToken.getPermissions();

                // With no publish permissions requested, the existing token is emitted with code 1
                // and no dialog is shown.
                if(publishPermissions == null) {
                    subscriber.onNext(new RxSocialResult<>(1, accessToken.getToken()));
                    subscriber.onCompleted();
                    // Starts a refresh of the SDK's cached Profile after the token is emitted;
                    // getProfile later reads it through Profile.getCurrentProfile.
                    Profile.fetchProfileForCurrentAccessToken();
                } else {
                    // Collects requested publish permissions the token lacks. For example, granted
                    // {public_profile, email} and requested {publish_actions} gives need =
                    // [publish_actions], which starts the publish login, while an empty request
                    // array leaves need empty and emits the token.
                    Collection<String> need = new ArrayList<>();
                    for(String permission : publishPermissions) {
                        if(!permissions.contains(permission)) {
                            // permission not granted yet, it has to be requested
                            need.add(permission);
                        }
                    }
                    if(!need.isEmpty()) {
                        setLoginCallback(subscriber);
                        LoginManager.getInstance().logInWithPublishPermissions(activity, need);
                    } else {
                        subscriber.onNext(new RxSocialResult<>(1,
                                accessToken.getToken()));
                        subscriber.onCompleted();
                        Profile.fetchProfileForCurrentAccessToken();
                    }
                }
            } else {
                // no valid token
                setLoginCallback(subscriber);
                // Reached for a null or expired token; readPermissions must be non-null here
                // because Arrays.asList is applied to it.
                LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(readPermissions));
            }
        });
    }

    /**
     * Creates the CallbackManager on first use and keeps it, so onActivityResult has a manager to
     * forward to. Each call registers a callback bound to the given subscriber.
     */
    private void setLoginCallback(Subscriber<? super RxSocialResult<String>> subscriber) {
        if(callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        LOG.i("onSuccess: " + loginResult);
                        subscriber.onNext(new RxSocialResult<>(1,
                                loginResult.getAccessToken().getToken()));
                        subscriber.onCompleted();
                        Profile.fetchProfileForCurrentAccessToken();
                    }

                    @Override
                    public void onCancel() {
                        LOG.i("onCancel");
                        // Cancellation is not an error: it emits code 2 with an empty token, which
                        // isSuccessful reports as false.
                        subscriber.onNext(new RxSocialResult<>(2, ""));
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        LOG.e("onError", e);
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                });
    }

    @Override
    public void logOut() {
        LoginManager.getInstance().logOut();
    }

    @Override
    public Observable<RxSocialResult<CommonSocialProfile>> getProfile() {
        return Observable.create(subscriber -> {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if(accessToken != null && !accessToken.isExpired()) {
                GraphRequest request = GraphRequest.newMeRequest(accessToken, null);
                Bundle parameters = new Bundle();
                // Asks the me endpoint for just these fields; RxFacebookHelper then combines the
                // JSON with the cached Profile.
                parameters.putString("fields", "email,name,hometown,birthday,gender");
                request.setParameters(parameters);
                // executeAndWait runs the Graph request synchronously on the subscribing thread,
                // so on Android this observable has to be subscribed on a background scheduler.
                GraphResponse graphResponse = request.executeAndWait();

                JSONObject jsonObject = graphResponse.getJSONObject();

                CommonSocialProfile commonProfile = RxFacebookHelper.fromFacebook(
                        jsonObject,
                        Profile.getCurrentProfile());
                LOG.i("JSON: " + jsonObject + "\nPROFILE: " + Profile.getCurrentProfile()
                    + "\nCONVERTED: " + commonProfile);

                subscriber.onNext(new RxSocialResult<>(1, commonProfile));
                subscriber.onCompleted();
            } else {
                subscriber.onError(new FacebookException("AccessToken is null " +
                        " or expired."));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Null until setLoginCallback first runs; before that no SDK login was started here, so
        // the result is ignored.
        if(callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hasValidToken() {
        AccessToken currentToken = AccessToken.getCurrentAccessToken();
        // Checks presence and expiry only; granted permissions are not considered.
        return currentToken != null && !currentToken.isExpired();
    }
}
