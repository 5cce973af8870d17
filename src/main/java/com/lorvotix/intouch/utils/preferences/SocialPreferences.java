/*
 * Saves Facebook, Twitter and VK login tokens into SharedPreferences and returns each save as a
 * Single. Each save writes its key on the IO scheduler once subscribed and emits the stored value
 * on the main thread, while clear() wipes the same preferences at once.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SocialPreferences extends BasePreferences {

    private static final String KEY_FB_TOKEN = "com.lorvotix.intouch.utils.preferences..token.FB";
    private static final String KEY_TWITTER_TOKEN = "com.lorvotix.intouch.utils.preferences..token.TWITTER";
    private static final String KEY_VK_TOKEN = "com.lorvotix.intouch.utils.preferences..token.VK";

    SocialPreferences(Context appContext) {
        super(appContext);
    }

    Single<String> saveFacebookToken(String token) {
        // Nothing is written until the Single is subscribed. apply() updates the in-memory
        // preferences at once and writes to disk in the background, so onSuccess does not wait for
        // the disk write.
        return Single.<String>create(subscriber -> {
            getPrefs().edit().putString(KEY_FB_TOKEN, token).apply();
            subscriber.onSuccess(token);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    Single<String> saveTwitterToken(String token, String tokenSecret) {
        return Single.<String>create(subscriber -> {
            // Stored as "token:secret"
            String twitterTokens = token + ":" + tokenSecret;
            getPrefs().edit().putString(KEY_TWITTER_TOKEN, twitterTokens).apply();
            // Emits the joined string rather than the raw token: token "abc" with secret "xyz"
            // emits "abc:xyz".
            subscriber.onSuccess(twitterTokens);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    Single<String> saveVkToken(String token) {
        return Single.<String>create(subscriber -> {
            getPrefs().edit().putString(KEY_VK_TOKEN, token).apply();
            subscriber.onSuccess(token);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private SharedPreferences getPrefs() {
        return super.getPrefs(SocialPreferences.class);
    }

    void clear() {
        // Removes every key held in these preferences, not only the three token keys.
        getPrefs().edit().clear().apply();
    }

}
