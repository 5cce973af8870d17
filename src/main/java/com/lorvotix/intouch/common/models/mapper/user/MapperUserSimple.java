/*
 * Maps a network user into the lighter user model. It copies identity, about text, city, avatar
 * paths and flags, but no counters and no background image. Status defaults to UNKNOWN when
 * absent, and the own-profile flag comes from comparing the user's UUID with the one given at
 * construction.
 */
package com.lorvotix.intouch.common.models.mapper.user;

import android.text.TextUtils;

import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;
import com.lorvotix.intouch.common.network.entities.EntityUser;

public class MapperUserSimple extends BaseMapper<ModelUserSimple, EntityUser> {
    private final String myUuid;

    public MapperUserSimple(String myUuid) {
        this.myUuid = myUuid;
    }

    public ModelUserSimple mapTo(EntityUser entityUser){
        // An absent avatar yields null access and thumbnail paths.
        ImageInfo avatar = entityUser.getAvatar();

        // TextUtils.equals matches two nulls, so with a null myUuid a user whose UUID is also null
        // is marked as the own profile.
        return new ModelUserSimple()
                .setUuid(entityUser.getUuid())
                .setNickName(entityUser.getNickName())
                .setUserName(entityUser.getUserName())
                .setAbout(entityUser.getAbout())
                .setCity(entityUser.getCity())
                .setAvatarAccessPath(avatar != null ? avatar.getAccessPath() : null)
                .setAvatarThumbnailPath(avatar != null ? avatar.getThumbnailPath() : null)
                .setConfirmedAccount(entityUser.isConfirmed())
                .setSubscribe(entityUser.isSubscribe())
                .setProfileStatus(entityUser.getStatus() != null ? entityUser.getStatus() : UserActiveStatus.UNKNOWN)
                .setIsMyProfile(TextUtils.equals(myUuid, entityUser.getUuid()));
    }
}
