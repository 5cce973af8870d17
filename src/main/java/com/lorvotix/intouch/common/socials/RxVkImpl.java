/*
 * Wraps VK SDK login and profile lookup as RxJava Observables. login either emits the cached
 * access token at once or stores a VkLoginCallback and opens VK authorization. That result only
 * arrives when the hosting activity forwards it through onActivityResult, which hands it to the
 * stored callback and completes the waiting subscriber. getProfile needs a valid token, sends a
 * users.get request and maps the first returned user into a CommonSocialProfile. hasValidToken is
 * the shared guard for login, logOut and getProfile.
 */
package com.lorvotix.intouch.common.socials;

import android.app.Activity;
import android.content.Intent;

import com.lorvotix.intouch.common.socials.base.RxVk;
import com.lorvotix.intouch.common.socials.error.VkException;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.common.socials.utils.RxVkHelper;
import com.lorvotix.intouch.utils.logging.L;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKServiceActivity;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiUserFull;
import com.vk.sdk.api.model.VKList;

import org.json.JSONException;

import rx.Observable;
import rx.Subscriber;

public class RxVkImpl implements RxVk {

    private static final L LOG = new L(RxVkImpl.class);
    /**
     * Permission scope requested by the one-argument login; it is passed unchanged to VKSdk.login.
     */
    public static final String[] DEFAULT_SCOPE = new String[]{"photos", "wall", "email", "status", "friends"};

    /**
     * Callback of the latest login that opened the VK screen; each such login replaces it, and
     * onActivityResult hands it to the SDK. Null until the first one.
     */
    private RxVkImpl.VkLoginCallback loginCallback;

    @Override
    public Observable<RxSocialResult<String>> login(final Activity activity) {
        return login(activity, DEFAULT_SCOPE);
    }

    public Observable<RxSocialResult<String>> login(final Activity activity, final String[] scope) {
        // The body runs on each subscription rather than at call time, so the token check reflects
        // the state when subscribed.
        return Observable.create(subscriber -> {
            // A valid cached token completes the stream at once without opening the VK login
            // screen.
            if (hasValidToken()) {
                String token = VKAccessToken.currentToken().accessToken;
                subscriber.onNext(new RxSocialResult<>(1, token));
                subscriber.onCompleted();
            } else {
                // The subscriber is kept so the SDK result, delivered later via onActivityResult,
                // can complete this Observable.
                loginCallback = new VkLoginCallback(subscriber);
                VKSdk.login(activity, scope);
            }
        });
    }

    @Override
    public void logOut() {
        // Logout is skipped when no token is stored or it has expired.
        if (hasValidToken()) {
            VKSdk.logout();
        }
    }

    @Override
    public Observable<RxSocialResult<CommonSocialProfile>> getProfile() {
        // Comma-separated field names, sent as the "fields" parameter of the users.get request.
        String vkUserField = "photo_200_orig, sex, bdate, city, country, about, screen_name, nickname";
        return getProfile(vkUserField);
    }

    public Observable<RxSocialResult<CommonSocialProfile>> getProfile(String vkUserField) {
        return Observable.create(subscriber -> {
            // Without a valid token no request is sent and the stream fails with VkException.
            if (!hasValidToken()) {
                LOG.i("Profile error: token is invalid");
                subscriber.onError(new VkException("Invalid token. Try to login again"));
                subscriber.onCompleted();
            } else {

                VKRequest request = VKApi.users().get(VKParameters.from("fields", vkUserField));
                request.executeWithListener(new VKRequest.VKRequestListener() {

                    @Override
                    public void onComplete(VKResponse response) {
                        Object parsedModel = response.parsedModel;
                        // Only a list result is mapped, and its first entry is taken as the
                        // profile.
                        if (parsedModel != null && parsedModel instanceof VKList) {
                            VKApiUserFull userFull = (VKApiUserFull) ((VKList) parsedModel).get(0);
                            LOG.i("VK user: " + userFull);
                            // getString throws JSONException when photo_200_orig is absent from
                            // the raw fields. Gender maps 0 to 3, 1 to 2 and any other value to 1,
                            // so VK sex 2 becomes 1, male in the profile's coding.
                            try {
                                // VK sex: 0 = unknown, 1 = female, otherwise male
                                CommonSocialProfile profile = new CommonSocialProfile(
                                        String.valueOf(userFull.id),
                                        userFull.first_name,
                                        null,
                                        userFull.last_name,
                                        userFull.nickname,
                                        "https://vk.com/" + userFull.screen_name,
                                        VKAccessToken.currentToken().email,
                                        userFull.about,
                                        userFull.fields.getString("photo_200_orig"),
                                        RxVkHelper.convertToLocation(userFull.city, userFull.country),
                                        userFull.sex == 0 ? 3 : userFull.sex == 1 ? 2 : 1,
                                        RxVkHelper.convertBirthday(userFull.bdate));

                                LOG.i("VK profile: " + profile);
                                subscriber.onNext(new RxSocialResult<>(1, profile));
                                subscriber.onCompleted();
                            } catch (JSONException | NullPointerException ex) {
                                LOG.e("Profile error", ex);
                                subscriber.onError(ex);
                                subscriber.onCompleted();
                            }

                        } else {
                            LOG.i("Profile error: Can't retrieve data from VK api, result is null or something");
                            subscriber.onError(new VkException("Can't retrieve data from VK api, result is null or something"));
                            subscriber.onCompleted();
                        }

                    }

                    @Override
                    public void onError(VKError error) {
                        subscriber.onError(new VkException(error.errorMessage));
                        subscriber.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public boolean hasValidToken() {
        VKAccessToken accessToken = VKAccessToken.currentToken();
        // A token counts as valid only when one is stored and it is not expired.
        return accessToken != null && !accessToken.isExpired();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only authorization results reach the SDK; results for other request codes are ignored
        // here.
        if (requestCode == VKServiceActivity.VKServiceType.Authorization.getOuterCode()) {
            VKSdk.onActivityResult(requestCode, resultCode, data, loginCallback);
        }
    }

    /**
     * Bridges the SDK login callback to the waiting subscriber: success emits the access token,
     * failure emits a VkException.
     */
    public static class VkLoginCallback implements VKCallback<VKAccessToken> {

        private final Subscriber<? super RxSocialResult<String>> subscriber;

        public VkLoginCallback(Subscriber<? super RxSocialResult<String>> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onResult(VKAccessToken res) {
            LOG.i("login success");
            subscriber.onNext(new RxSocialResult<>(1, res.accessToken));
            subscriber.onCompleted();
        }

        @Override
        public void onError(VKError error) {
            LOG.i("login error," + error);
            // A null error still fails the stream, with the message "Unknown Error".
            subscriber.onError(new VkException(error != null ? error.errorMessage : "Unknown Error"));
            subscriber.onCompleted();
        }
    }

}
