/*
 * Keeps app-level data in Realm: a stored email, one settings row, one filter-settings row, and a
 * wrapped social profile per network that is told apart by an integer type. Writes mostly run as
 * async transactions that report to the caller's onSuccess and onError callbacks, while
 * saveApplicationSettings writes synchronously on the default Realm. Reads query the default Realm
 * on the calling thread; the two settings getters create an empty row the first time they are
 * called. Each add*SocialProfileAsync must write the same type number that its matching
 * get*SocialProfile queries, or the profile is never found.
 */
package com.lorvotix.intouch.utils.preferences.impl;

import com.lorvotix.intouch.common.models.ModelFilterSettings;
import com.lorvotix.intouch.common.models.ModelSettings;
import com.lorvotix.intouch.common.models.realm.ModelEmail;
import com.lorvotix.intouch.common.models.realm.user.SocialProfileWrapper;
import com.lorvotix.intouch.common.socials.profile.CommonSocialProfile;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.utils.preferences.ShowappPrefs;
import com.lorvotix.sdk.social.base.SocialType;

import io.realm.Realm;

public class ShowappPrefsImpl extends AbstractDao implements ShowappPrefs {


    @Override
    public void addEmailAsync(String email, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        // Realm runs the block on a background thread with its own Realm instance, then calls
        // onSuccess or onError.
        defaultRealm().executeTransactionAsync((realm) -> {
                    realm.insertOrUpdate(new ModelEmail(email));
                }
                , onSuccess
                , onError
        );
    }

    @Override
    public String getEmail() {
        ModelEmail model = defaultRealm().where(ModelEmail.class).findFirst();
        // Returns null when no email row has been stored yet.
        return model != null ? model.realmGet$email() : null;
    }

    @Override
    public ModelSettings saveApplicationSettings(ModelSettings modelSettings) {
        Realm realm = defaultRealm();
        // The existing row is read before the transaction starts, and it decides between a plain
        // insert and a merge.
        ModelSettings settings = realm.where(ModelSettings.class).findFirst();

        realm.beginTransaction();
        if (settings == null) {
            realm.insert(modelSettings);
        } else {
            // Keeps the stored trackCityUpdates flag and overwrites whatever the caller set. For
            // example, a stored true survives an incoming false.
            boolean trackCityUpdates = settings.trackCityUpdates();
            modelSettings.trackCityUpdates(trackCityUpdates);
            realm.insertOrUpdate(modelSettings);
        }
        realm.commitTransaction();

        // Returns the caller's object, which stays unmanaged; insert does not attach it to the
        // Realm.
        return modelSettings;
    }

    @Override
    public ModelSettings getApplicationSettings() {
        Realm realm = defaultRealm();
        ModelSettings settings = realm.where(ModelSettings.class).findFirst();
        // The first call creates an empty settings row inside its own transaction, so callers
        // never get null.
        if (settings == null) {
            realm.beginTransaction();
            settings = realm.createObject(ModelSettings.class);
            realm.commitTransaction();
        }
        return settings;
    }

    @Override
    public ModelFilterSettings getFilterSettings() {
        Realm realm = defaultRealm();
        ModelFilterSettings filterSettings = realm.where(ModelFilterSettings.class).findFirst();
        // Works like getApplicationSettings: the first call creates an empty filter row instead of
        // returning null.
        if (filterSettings == null) {
            realm.beginTransaction();
            filterSettings = realm.createObject(ModelFilterSettings.class);
            realm.commitTransaction();
        }
        return filterSettings;
    }

    @Override
    public void addConnectedSocialTypeAsync(SocialType socialType, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The lookup uses the transaction's own Realm, because objects from defaultRealm
            // cannot be used on the background thread.
            ModelSettings settings = realm.where(ModelSettings.class).findFirst();
            if (settings == null)
                settings = realm.createObject(ModelSettings.class);

            // A type with no case here changes no flag, but an empty settings row is still created
            // if none existed.
            switch (socialType) {
                case EMAIL:
                    settings.setEmailConnected(true);
                    break;
                case FACEBOOK:
                    settings.setFacebookConnected(true);
                    break;
                case TWITTER:
                    settings.setTwitterConnected(true);
                    break;
                case VK:
                    settings.setVkConnected(true);
                    break;
            }
        }, onSuccess, onError);
    }

    @Override
    public void removeConnectedSocialTypeAsync(SocialType socialType, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            ModelSettings settings = realm.where(ModelSettings.class).findFirst();
            if (settings == null)
                settings = realm.createObject(ModelSettings.class);

            // Mirrors addConnectedSocialTypeAsync but clears the flag. Removing a type that was
            // never connected can still create an empty settings row.
            switch (socialType) {
                case EMAIL:
                    settings.setEmailConnected(false);
                    break;
                case FACEBOOK:
                    settings.setFacebookConnected(false);
                    break;
                case TWITTER:
                    settings.setTwitterConnected(false);
                    break;
                case VK:
                    settings.setVkConnected(false);
                    break;
            }
        }, onSuccess, onError);
    }

    // Profile type codes: 1 = Facebook, 2 = Twitter, 3 = VK
    @Override
    public void addFacebookSocialProfileAsync(CommonSocialProfile model, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(
                realm -> {
                        // A fresh wrapper is built on every call, so whether it replaces an
                        // earlier Facebook profile depends on how insertOrUpdate matches existing
                        // rows.
                        SocialProfileWrapper wrapper = new SocialProfileWrapper();
                        wrapper.realmSet$type(1);
                        wrapper.realmSet$profile(model);
                        // The timestamp is taken when the transaction runs on the background
                        // thread, not when the method is called.
                        wrapper.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
                        realm.insertOrUpdate(wrapper);
                    }
                , onSuccess
                , onError);
    }

    @Override
    public void addTwitterSocialProfileAsync(CommonSocialProfile model, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
                    SocialProfileWrapper wrapper = new SocialProfileWrapper();
                    wrapper.realmSet$type(2);
                    wrapper.realmSet$profile(model);
                    wrapper.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
                    realm.insertOrUpdate(wrapper);
                }
                , onSuccess, onError);
    }

    @Override
    public void addVkSocialProfileAsync(CommonSocialProfile model, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
                SocialProfileWrapper wrapper = new SocialProfileWrapper();
                wrapper.realmSet$type(3);
                wrapper.realmSet$profile(model);
                wrapper.realmSet$lastUpdateTimestamp(System.currentTimeMillis());
                realm.insertOrUpdate(wrapper);
            }
            , onSuccess, onError);
    }

    @Override
    public SocialProfileWrapper getFacebookSocialProfile() {
        // Returns null when no wrapper with this type exists. If several exist, findFirst returns
        // only one of them.
        return defaultRealm().where(SocialProfileWrapper.class)
                .equalTo("type", 1)
                .findFirst();
    }

    @Override
    public SocialProfileWrapper getTwitterSocialProfile() {
        return defaultRealm().where(SocialProfileWrapper.class)
                .equalTo("type", 2)
                .findFirst();
    }

    @Override
    public SocialProfileWrapper getVkSocialProfile() {
        // The returned wrapper is a live object bound to the default Realm's thread.
        return defaultRealm().where(SocialProfileWrapper.class)
                .equalTo("type", 3)
                .findFirst();
    }

}
