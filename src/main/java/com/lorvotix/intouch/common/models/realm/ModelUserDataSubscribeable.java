package com.lorvotix.intouch.common.models.realm;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Model in Database for the subscription data of a user
 */
@RealmClass
public class ModelUserDataSubscribeable implements RealmModel {
    private String uuid;
    private String userName;
    private String nickName;
    private String avatarAccessPath;
    private String avatarThumbnailPath;
    /**
     * The three flags are false on a new instance until they are set.
     */
    private boolean isSubscribe;
    private boolean isConfirmed;
    private boolean isBlocked;
}
