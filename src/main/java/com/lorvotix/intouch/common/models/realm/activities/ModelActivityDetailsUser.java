package com.lorvotix.intouch.common.models.realm.activities;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Class for storing one user in Realm database
 */
@RealmClass
public class ModelActivityDetailsUser implements RealmModel {

    /**
     * UUID of user
     */
    private String uuid;

    /**
     * Nickname of user
     */
    private String nickName;

    /**
     * Path to avatar of user as uri string
     */
    private String avatarPath;

    public String getUuid() {
        return uuid;
    }

    /**
     * Each setter returns this, so a user can be built in one chained expression.
     */
    public ModelActivityDetailsUser setUuid(String uuid) {
        this.uuid = uuid;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public ModelActivityDetailsUser setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    /**
     * Returns the raw uri string as stored; no parsing happens here.
     */
    public String getAvatarPath() {
        return avatarPath;
    }

    public ModelActivityDetailsUser setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
        return this;
    }
}
