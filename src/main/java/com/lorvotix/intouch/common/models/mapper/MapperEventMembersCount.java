/*
 * Copies the going, not-going and unaccepted-invitation counts from a network entity onto a new
 * members-count model through chained setters.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.realm.ModelEventMembersCount;
import com.lorvotix.intouch.common.network.entities.EntityEventMembersCount;

public class MapperEventMembersCount extends BaseMapper<ModelEventMembersCount, EntityEventMembersCount> {

    @Override
    public ModelEventMembersCount mapTo(EntityEventMembersCount entity) {
        // There is no null check, so a null entity throws NullPointerException at the first
        // getter.
        return new ModelEventMembersCount()
                .setGoingCount(entity.getGoingCount())
                .setNotGoingCount(entity.getNotGoingCount())
                .setUnacceptedInvitationsCount(entity.getUnacceptedInvitations());
    }
}
