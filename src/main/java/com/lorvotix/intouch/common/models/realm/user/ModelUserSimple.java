/*
 * Represents a user in minimal form as a Realm model implementing ModelUserMinimumInfo. It holds
 * uuid, names, avatar paths, about text, city, flags for confirmed account, own profile and
 * subscription, and a blocked status kept as an enum name string. Public getters and chaining
 * setters route through the realmGet$/realmSet$ accessors, which a Realm proxy subclass can
 * override and which on an unmanaged instance just touch the fields. The status is converted
 * between UserActiveStatus and its name on each read and write, with null mapped to UNKNOWN, and
 * equality depends only on uuid and the exact runtime class.
 */
package com.lorvotix.intouch.common.models.realm.user;

import android.net.Uri;

import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.models.user.ModelUserMinimumInfo;
import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.ModelUserSimpleRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ModelUserSimple implements ModelUserMinimumInfo, ModelUserSimpleRealmProxyInterface, RealmModel {

    //region State

    private String uuid;
    private String nickName;
    private String userName;
    private String avatarAccessPath;
    private String avatarThumbnailPath;

    private String about;

    private boolean isConfirmed;

    // blocked status of user, stored as the name of a UserActiveStatus value
    private String userBlockedStatus;

    private boolean isMyProfile;
    // true if me subscribed to this profile. false otherwise.
    private boolean isSubscribe;
    private String city;

    //endregion

    //region Service

    private Uri avatarPreviewUri;

    //endregion

    public ModelUserSimple() {
        // As in the other models here, only a Realm proxy subclass injects its object context, and
        // a plain instance stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Getters

    @Override
    public String getUuid() {
        return realmGet$uuid();
    }

    public ModelUserSimple setUuid(String uuid) {
        this.realmSet$uuid(uuid);
        return this;
    }

    @Override
    public String getNickName() {
        return realmGet$nickName();
    }

    public ModelUserSimple setNickName(String nickName) {
        this.realmSet$nickName(nickName);
        return this;
    }

    @Override
    public String getUserName() {
        return realmGet$userName();
    }

    public ModelUserSimple setUserName(String userName) {
        this.realmSet$userName(userName);
        return this;
    }

    public ModelUserSimple setAvatarAccessPath(String avatarAccessPath) {
        this.realmSet$avatarAccessPath(avatarAccessPath);
        return this;
    }

    public ModelUserSimple setAvatarThumbnailPath(String avatarThumbnailPath) {
        this.realmSet$avatarThumbnailPath(avatarThumbnailPath);
        // Resets the lazily parsed preview so the next getAvatarPreviewUri call reads the new
        // thumbnail path.
        this.avatarPreviewUri = null;
        return this;
    }

    @Override
    public Uri getAvatarPreviewUri() {
        // Parsed once from the thumbnail path and kept until setAvatarThumbnailPath is called, so
        // other thumbnail changes are not reflected. A null result is parsed again on the next call.
        if (avatarPreviewUri == null) {
            avatarPreviewUri = CommonUtils.parseUri(realmGet$avatarThumbnailPath());
        }
        return avatarPreviewUri;
    }

    /**
     * Writes the isConfirmed field, which has no public getter.
     */
    public ModelUserSimple setConfirmedAccount(boolean confirmed) {
        this.realmSet$isConfirmed(confirmed);
        return this;
    }

    @Override
    public boolean isBlocked() {
        // A null status, e.g. on a fresh instance whose setProfileStatus was never called, is
        // replaced by a stored "UNKNOWN" before parsing, so this getter itself writes the field.
        if (this.realmGet$userBlockedStatus() == null) {
            this.realmSet$userBlockedStatus(UserActiveStatus.UNKNOWN.name());
        }
        // valueOf needs an exact constant name: "BLOCKED" gives true, "UNKNOWN" or any other
        // constant gives false, and a string naming no constant throws IllegalArgumentException.
        return UserActiveStatus.valueOf(this.realmGet$userBlockedStatus()) == UserActiveStatus.BLOCKED;
    }

    public ModelUserSimple setProfileStatus(UserActiveStatus profileStatus) {
        // Stores the constant's name rather than the enum, and passing null stores "UNKNOWN", so
        // isBlocked later returns false.
        this.realmSet$userBlockedStatus(profileStatus == null ? UserActiveStatus.UNKNOWN.name(): profileStatus.name());
        return this;
    }

    @Override
    public boolean isMyProfile() {
        return realmGet$isMyProfile();
    }

    public ModelUserSimple setIsMyProfile(boolean myProfile) {
        this.realmSet$isMyProfile(myProfile);
        return this;
    }

    @Override
    public boolean isSubscribe() {
        return realmGet$isSubscribe();
    }

    public ModelUserSimple setSubscribe(boolean subscribe) {
        this.realmSet$isSubscribe(subscribe);
        return this;
    }

    public ModelUserSimple setAbout(String about) {
        this.realmSet$about(about);
        return this;
    }

    @Override
    public String getAbout() {
        return realmGet$about();
    }

    @Override
    public boolean isValid() {
        // RealmObject.isValid is true for an unmanaged instance, and for a managed one it turns
        // false once the object is deleted or its Realm is closed.
        return RealmObject.isValid(this);
    }

    @Override
    public String getCity() {
        return realmGet$city();
    }

    public ModelUserSimple setCity(String city) {
        this.realmSet$city(city);
        return this;
    }

    //endregion

    //region Override


    @Override
    public boolean equals(Object o) {
        // Equal when o is this object, or when o has exactly this runtime class and the same uuid,
        // with two null uuids counting as equal. Because getClass must match, a proxy subclass
        // instance never equals a plain ModelUserSimple with the same uuid, and null gives false.
        return this == o || !(o == null || getClass() != o.getClass()) && (this.realmGet$uuid() != null ? this.realmGet$uuid().equals(((ModelUserSimple)o).realmGet$uuid()): ((ModelUserSimple)o).realmGet$uuid() == null);
    }

    @Override
    public int hashCode() {
        // Uses only uuid, matching equals, so a null uuid hashes to 0 and all uuid-less instances
        // of one class share that hash and compare equal.
        return realmGet$uuid() != null ? realmGet$uuid().hashCode() : 0;
    }

    //endregion

    @Override
    public String realmGet$about() {
        return about;
    }

    @Override
    public String realmGet$avatarAccessPath() {
        return avatarAccessPath;
    }

    @Override
    public String realmGet$avatarThumbnailPath() {
        return avatarThumbnailPath;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public boolean realmGet$isConfirmed() {
        return isConfirmed;
    }

    @Override
    public boolean realmGet$isMyProfile() {
        return isMyProfile;
    }

    @Override
    public boolean realmGet$isSubscribe() {
        return isSubscribe;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public String realmGet$userBlockedStatus() {
        return userBlockedStatus;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$about(String about) {
        this.about = about;
    }

    @Override
    public void realmSet$avatarAccessPath(String avatarAccessPath) {
        this.avatarAccessPath = avatarAccessPath;
    }

    @Override
    public void realmSet$avatarThumbnailPath(String avatarThumbnailPath) {
        this.avatarThumbnailPath = avatarThumbnailPath;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public void realmSet$isConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    @Override
    public void realmSet$isMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    @Override
    public void realmSet$isSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public void realmSet$userBlockedStatus(String userBlockedStatus) {
        // Stores any string as given, and a value that is not a UserActiveStatus name makes
        // isBlocked throw.
        this.userBlockedStatus = userBlockedStatus;
    }

    @Override
    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

}
