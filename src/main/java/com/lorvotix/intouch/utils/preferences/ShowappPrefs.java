/*
 * Contract for a Realm-backed store of app settings, email, filter settings and one social profile
 * per network. Getters are marked @WorkerThread and return their values directly. The add and
 * remove methods run asynchronously and report through Realm transaction OnSuccess and OnError
 * callbacks. getEmail is declared non-null, so implementations must return a string even when no
 * email was added.
 */
package com.lorvotix.intouch.utils.preferences;

import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.user.SocialProfileWrapper;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.common.storage.dao.Destroyable;
import com.lorvotix.intouch.common.storage.dao.RawRealm;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.Realm;

public interface ShowappPrefs extends Destroyable, RawRealm {
    @WorkerThread
    ModelSettings getApplicationSettings();

    @WorkerThread
    @NonNull
    String getEmail();

    @WorkerThread
    ModelFilterSettings getFilterSettings();

    @WorkerThread
    SocialProfileWrapper getFacebookSocialProfile();

    @WorkerThread
    SocialProfileWrapper getTwitterSocialProfile();

    @WorkerThread
    SocialProfileWrapper getVkSocialProfile();

    /**
     * Unlike the getters, this carries no thread annotation.
     */
    ModelSettings saveApplicationSettings(ModelSettings modelSettings);

    void addEmailAsync(String email, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    /**
     * Connected social types change only through this add and the matching remove, each keyed by
     * SocialType and reporting through the same callbacks.
     */
    void addConnectedSocialTypeAsync(SocialType socialType, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void removeConnectedSocialTypeAsync(SocialType socialType, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

    void addFacebookSocialProfileAsync(CommonSocialProfile commonSocialProfile, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);


    void addTwitterSocialProfileAsync(CommonSocialProfile commonSocialProfile, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);


    void addVkSocialProfileAsync(CommonSocialProfile commonSocialProfile, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);

}
