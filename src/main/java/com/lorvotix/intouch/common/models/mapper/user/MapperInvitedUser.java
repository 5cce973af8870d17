/*
 * Converts a network invite entry into the stored invited-user model. It copies the invite and
 * going flags together with the nested user's identity, avatar paths and status. The UUID given to
 * the constructor is kept for the life of the mapper and compared with each mapped user to mark
 * the current user's own row.
 */
package com.lorvotix.intouch.common.models.mapper.user;

import android.text.TextUtils;

import com.lorvotix.intouch.common.models.enums.UserActiveStatus;
import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.network.api.response.ImageInfo;
import com.lorvotix.intouch.common.network.entities.EntityUserToInvite;

public class MapperInvitedUser extends BaseMapper<ModelUserInvitedToEvent, EntityUserToInvite> {
    /**
     * UUID of the current user, compared with every mapped user's UUID to set the own-profile
     * flag.
     */
    private final String myUuid;

    public MapperInvitedUser(String myUuid) {
        this.myUuid = myUuid;
    }

    public ModelUserInvitedToEvent mapTo(EntityUserToInvite entityUserToInvite) {
        // A missing avatar leaves both avatar paths null instead of failing.
        ImageInfo avatar = entityUserToInvite.getUser().getAvatar();
        // Blocked is true only for status BLOCKED, so a null status maps to false.
        // TextUtils.equals treats two nulls as equal, so with a null myUuid a user whose UUID is
        // also null is marked as the own profile.
        return new ModelUserInvitedToEvent()
                .setInvited(entityUserToInvite.isInvited())
                .setGoing(entityUserToInvite.isGoing())
                .setUuid(entityUserToInvite.getUser().getUuid())
                .setNickName(entityUserToInvite.getUser().getNickName())
                .setUserName(entityUserToInvite.getUser().getUserName())
                .setAvatarAccessPath(avatar != null ? avatar.getAccessPath() : null)
                .setAvatarThumbnailPath(avatar != null ? avatar.getThumbnailPath() : null)
                .setConfirmed(entityUserToInvite.getUser().isConfirmed())
                .setBlocked(entityUserToInvite.getUser().getStatus() == UserActiveStatus.BLOCKED)
                .setMyProfile(TextUtils.equals(myUuid, entityUserToInvite.getUser().getUuid()))
                .setGeoNameId(entityUserToInvite.getUser().getGeoNameId());
    }
}
