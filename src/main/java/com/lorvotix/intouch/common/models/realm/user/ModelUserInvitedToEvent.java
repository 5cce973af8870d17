/*
 * Holds one user's invitation state for an event as a Realm model. It keeps identity and name
 * strings, avatar paths, flags for confirmed, blocked, own-profile, invited and going, and a
 * geoNameId. Every public getter and chaining setter reaches persisted state through the matching
 * realmGet$ or realmSet$ method rather than the field, so a Realm proxy subclass can override
 * those accessors, while an unmanaged instance just reads and writes its own fields. The preview
 * Uri is derived lazily from the thumbnail path and kept in a plain field with no accessor pair,
 * and setAvatarThumbnailPath clears it so the next getAvatarPreviewUri call parses again.
 */
package com.lorvotix.intouch.common.models.realm.user;

import android.net.Uri;

import com.lorvotix.intouch.utils.CommonUtils;

import io.realm.ModelUserInvitedToEventRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.internal.RealmObjectProxy;

public class ModelUserInvitedToEvent implements ModelUserInvitedToEventRealmProxyInterface, RealmModel {

    //region State

    private String uuid;
    private String nickName;
    private String userName;
    private String avatarAccessPath;
    private String avatarThumbnailPath;

    /**
     * Like isMyProfile below, this is written through a chaining setter but read back only through
     * its realmGet$ accessor, because no public getter exists for it.
     */
    private boolean isConfirmed;

    private boolean isBlocked;
    private boolean isMyProfile;

    private boolean isInvited;
    private boolean isGoing;
    /**
     * Holds 0 until setGeoNameId is called, because a primitive long cannot be null.
     */
    private long geoNameId;

    //endregion

    //region Service

    private Uri avatarPreviewUri;

    //endregion

    public ModelUserInvitedToEvent() {
        // A Realm proxy subclass also runs this constructor, and the check lets it attach its
        // object context during construction, while a plain new ModelUserInvitedToEvent() skips it
        // and stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    //region Getters

    public boolean isInvited() {
        // Reads through realmGet$isInvited instead of the field so a managed proxy can supply the
        // stored value, and the other getters follow the same pattern.
        return realmGet$isInvited();
    }

    /**
     * Returns this so calls can be chained, e.g. new
     * ModelUserInvitedToEvent().setUuid(id).setInvited(true).setGoing(false), and every setter
     * here does the same.
     */
    public ModelUserInvitedToEvent setInvited(boolean invited) {
        this.realmSet$isInvited(invited);
        return this;
    }

    public boolean isGoing() {
        return realmGet$isGoing();
    }

    public ModelUserInvitedToEvent setGoing(boolean going) {
        this.realmSet$isGoing(going);
        return this;
    }

    public String getUuid() {
        return realmGet$uuid();
    }

    public ModelUserInvitedToEvent setUuid(String uuid) {
        this.realmSet$uuid(uuid);
        return this;
    }

    public String getNickName() {
        return realmGet$nickName();
    }

    public ModelUserInvitedToEvent setNickName(String nickName) {
        this.realmSet$nickName(nickName);
        return this;
    }

    public String getUserName() {
        return realmGet$userName();
    }

    public ModelUserInvitedToEvent setUserName(String userName) {
        this.realmSet$userName(userName);
        return this;
    }

    public ModelUserInvitedToEvent setAvatarAccessPath(String avatarAccessPath) {
        this.realmSet$avatarAccessPath(avatarAccessPath);
        return this;
    }

    public ModelUserInvitedToEvent setAvatarThumbnailPath(String avatarThumbnailPath) {
        this.realmSet$avatarThumbnailPath(avatarThumbnailPath);
        // Drops the cached preview so getAvatarPreviewUri parses the new path, whereas calling
        // realmSet$avatarThumbnailPath directly updates the path but leaves any earlier Uri
        // cached.
        this.avatarPreviewUri = null;
        return this;
    }

    public Uri getAvatarPreviewUri() {
        // Parsed once from the thumbnail path and then kept until setAvatarThumbnailPath is called.
        // If parsing yields null, the parse repeats on the next call.
        if (avatarPreviewUri == null) {
            avatarPreviewUri = CommonUtils.parseUri(realmGet$avatarThumbnailPath());
        }
        return avatarPreviewUri;
    }

    public long getGeoNameId() {
        return realmGet$geoNameId();
    }

    public ModelUserInvitedToEvent setGeoNameId(long geoNameId) {
        this.realmSet$geoNameId(geoNameId);
        return this;
    }

    public ModelUserInvitedToEvent setConfirmed(boolean confirmed) {
        this.realmSet$isConfirmed(confirmed);
        return this;
    }

    public boolean isBlocked() {
        return realmGet$isBlocked();
    }

    public ModelUserInvitedToEvent setBlocked(boolean blocked) {
        this.realmSet$isBlocked(blocked);
        return this;
    }

    public ModelUserInvitedToEvent setMyProfile(boolean myProfile) {
        this.realmSet$isMyProfile(myProfile);
        return this;
    }

    //endregion

    @Override
    public String realmGet$avatarAccessPath() {
        return avatarAccessPath;
    }

    /**
     * The realmGet$ and realmSet$ methods from here on are the interface accessors that the public
     * methods route through, and on an unmanaged instance each one simply returns or assigns its
     * field.
     */
    @Override
    public String realmGet$avatarThumbnailPath() {
        return avatarThumbnailPath;
    }

    @Override
    public long realmGet$geoNameId() {
        return geoNameId;
    }

    @Override
    public boolean realmGet$isBlocked() {
        return isBlocked;
    }

    @Override
    public boolean realmGet$isConfirmed() {
        return isConfirmed;
    }

    @Override
    public boolean realmGet$isGoing() {
        return isGoing;
    }

    @Override
    public boolean realmGet$isInvited() {
        return isInvited;
    }

    @Override
    public boolean realmGet$isMyProfile() {
        return isMyProfile;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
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
    public void realmSet$avatarAccessPath(String avatarAccessPath) {
        this.avatarAccessPath = avatarAccessPath;
    }

    @Override
    public void realmSet$avatarThumbnailPath(String avatarThumbnailPath) {
        this.avatarThumbnailPath = avatarThumbnailPath;
    }

    @Override
    public void realmSet$geoNameId(long geoNameId) {
        this.geoNameId = geoNameId;
    }

    @Override
    public void realmSet$isBlocked(boolean isBlocked) {
        this.isBlocked = isBlocked;
    }

    @Override
    public void realmSet$isConfirmed(boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    @Override
    public void realmSet$isGoing(boolean isGoing) {
        this.isGoing = isGoing;
    }

    @Override
    public void realmSet$isInvited(boolean isInvited) {
        this.isInvited = isInvited;
    }

    @Override
    public void realmSet$isMyProfile(boolean isMyProfile) {
        this.isMyProfile = isMyProfile;
    }

    @Override
    public void realmSet$nickName(String nickName) {
        this.nickName = nickName;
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
