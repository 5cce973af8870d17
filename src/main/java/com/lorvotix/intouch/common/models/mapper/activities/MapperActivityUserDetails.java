/*
 * Copies a user entity's uuid, avatar and nickname into a new Realm user model, with the avatar
 * stored as the avatar path. MapperActivityDetails uses it, through the BaseMapper collection
 * overload, for an activity's users.
 */
package com.lorvotix.intouch.common.models.mapper.activities;

import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetailsUser;
import com.lorvotix.intouch.common.network.entities.activities.EntityActivityUserDetails;

public class MapperActivityUserDetails extends BaseMapper<ModelActivityDetailsUser, EntityActivityUserDetails> {

    @Override
    public ModelActivityDetailsUser mapTo(EntityActivityUserDetails from){
        return new ModelActivityDetailsUser().setUuid(from.getUuid())
                .setAvatarPath(from.getAvatar())
                .setNickName(from.getNickName());
    }

}
