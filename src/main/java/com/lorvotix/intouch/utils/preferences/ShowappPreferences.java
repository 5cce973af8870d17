/*
 * Main preference store holding access and refresh tokens, a user state code and a popup flag in
 * its own file. It delegates social tokens and guest data to SocialPreferences and GuestPrefs,
 * each with a separate file. getHeaderInfo combines the two tokens stored here with the guest uuid
 * from GuestPrefs into one value for request headers. clear resets all of these and also
 * LocationUpdatesPreferences.
 */
package com.lorvotix.intouch.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvotix.intouch.common.models.realm.user.ModelUser;
import com.lorvotix.intouch.common.rx.RxUtils;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShowappPreferences extends BasePreferences {

    private static final String PREFS_KEY = "com.lorvotix.intouch.utils.preferences.";

    private static final String KEY_ACCESS_TOKEN = PREFS_KEY + "ACCESS_TOKEN";
    private static final String KEY_REFRESH_TOKEN = PREFS_KEY + "REFRESH_TOKEN";
    private static final String KEY_USER_STATE = PREFS_KEY + "KEY_USER_STATE";

    private static final String KEY_NOTIFICATIONS_COUNTER = PREFS_KEY + "KEY_NOTIFICATIONS_COUNTER";

    /**
     * The stored key is this literal string, so changing it or any other key string leaves values
     * already saved under the old name unread.
     */
    private static final String KEY_CAN_SHOW_PROFILE_UPDATE_POPUP = "Prefs.KEY_CAN_SHOW_PROFILE_UPDATE_POPUP";

    /**
     * Each sub-store is created once in the constructor with the same context and kept for the
     * life of this object.
     */
    private final SocialPreferences socialPrefs;

    private final GuestPrefs guestPrefs;

    private final LocationUpdatesPreferences locationUpdatesPrefs;

    public ShowappPreferences(Context appContext) {
        super(appContext);
        socialPrefs = new SocialPreferences(appContext);
        guestPrefs = new GuestPrefs(appContext);
        locationUpdatesPrefs = new LocationUpdatesPreferences(appContext);
    }

    public void saveTokens(String accessToken, String refreshToken) {
        getPrefs().edit()
                .putString(KEY_ACCESS_TOKEN, accessToken)
                .putString(KEY_REFRESH_TOKEN, refreshToken)
                .apply();
    }

    /**
     * Any of the three values is null when nothing has been saved for it.
     */
    public RequestHeaderInfo getHeaderInfo() {
        SharedPreferences prefs = getPrefs();
        String accessToken = prefs.getString(KEY_ACCESS_TOKEN, null);
        String requestToken = prefs.getString(KEY_REFRESH_TOKEN, null);
        String guestUuid = getGuestUuid();
        return new RequestHeaderInfo(accessToken, requestToken, guestUuid);
    }

    public Single<String> saveFacebookToken(String token) {
        return socialPrefs.saveFacebookToken(token);
    }

    public Single<String> saveTwitterToken(String token, String secret) {
        return socialPrefs.saveTwitterToken(token, secret);
    }

    public Single<String> saveVkToken(String token) {
        return socialPrefs.saveVkToken(token);
    }

    public Single<Integer> getUserState() {
        // Reads on the io scheduler and delivers on the main thread. An unset state reads as 0,
        // and stored codes 0, 1, 2, 4, 8 and 16 are emitted as they are.
        return Single.<Integer>create(subscriber -> {
            int i = getPrefs().getInt(KEY_USER_STATE, 0);
            if (i == 0) {
                subscriber.onSuccess(0);
            } else if (i == 1) {
                subscriber.onSuccess(1);
            } else if (i == 2) {
                subscriber.onSuccess(2);
            } else if (i == 4) {
                subscriber.onSuccess(4);
            } else if (i == 8) {
                subscriber.onSuccess(8);
            } else if (i == 16) {
                subscriber.onSuccess(16);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns its argument so the call fits in a chain, while the write itself is applied in the
     * background.
     */
    public int setUserState(int userState) {
        getPrefs().edit().putInt(KEY_USER_STATE, userState).apply();
        return userState;
    }

    public void putGuestInfo(ModelUser guest) {
        guestPrefs.putGuestInfo(guest);
    }

    public Observable<ModelUser> getGuestInfo() {
        // Observable.just reads GuestPrefs at once on the calling thread when this method runs,
        // not when the result is subscribed to.
        return Observable.just(guestPrefs.getGuestInfo())
                .compose(RxUtils.applySchedulers());
    }

    public String getGuestUuid() {
        return guestPrefs.getGuestUuid();
    }

    public boolean canShowFillProfileRecommendation() {
        // Reads true until a value has been saved.
        return getPrefs().getBoolean(KEY_CAN_SHOW_PROFILE_UPDATE_POPUP, true);
    }

    public void setCanShowFillProfileRecommendation(boolean canShow) {
        getPrefs().edit().putBoolean(KEY_CAN_SHOW_PROFILE_UPDATE_POPUP, canShow).apply();
    }

    /**
     * User state is set to 0 instead of removed, which reads the same since 0 is the default.
     * Removing the popup flag makes canShowFillProfileRecommendation return true again.
     */
    public void clear() {
        socialPrefs.clear();
        guestPrefs.clear();
        locationUpdatesPrefs.clear();
        getPrefs().edit()
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_REFRESH_TOKEN)
                .remove(KEY_NOTIFICATIONS_COUNTER)
                .remove(KEY_CAN_SHOW_PROFILE_UPDATE_POPUP)
                .putInt(KEY_USER_STATE, 0)
                .apply();
    }

    public SharedPreferences getPrefs() {
        return getPrefs(getClass());
    }

    /**
     * Immutable snapshot of the request header values, built by getHeaderInfo.
     */
    public static final class RequestHeaderInfo {
        public final String accessToken;
        public final String refreshToken;
        public final String guestUuid;

        /**
         * The requestToken parameter is stored as refreshToken and guestToken as guestUuid.
         */
        RequestHeaderInfo(String accessToken, String requestToken, String guestToken) {
            this.accessToken = accessToken;
            this.refreshToken = requestToken;
            this.guestUuid = guestToken;
        }
    }
}
