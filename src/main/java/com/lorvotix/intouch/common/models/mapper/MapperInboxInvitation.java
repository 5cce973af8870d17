/*
 * Maps an inbox invitation entity to its Realm model. The creation time is copied directly, the
 * nested event is delegated to MapperEvent and the owner to MapperUserSimple, and both delegates
 * are built with the same myUuid.
 */
package com.lorvotix.intouch.common.models.mapper;

import com.lorvotix.intouch.common.models.mapper.base.BaseMapper;
import com.lorvotix.intouch.common.models.mapper.event.MapperEvent;
import com.lorvotix.intouch.common.models.mapper.user.MapperUserSimple;
import com.lorvotix.intouch.common.models.realm.ModelInboxInvitation;
import com.lorvotix.intouch.common.network.entities.EntityInboxInvitation;

import java.util.Collections;

public class MapperInboxInvitation extends BaseMapper<ModelInboxInvitation, EntityInboxInvitation> {
    private final MapperEvent mapperEvent;
    private final MapperUserSimple mapperUser;

    /**
     * Both nested mappers are created once per instance and reused for every entity mapped.
     */
    public MapperInboxInvitation(String myUuid) {
        mapperEvent = new MapperEvent(myUuid);
        mapperUser = new MapperUserSimple(myUuid);
    }

    @Override
    public ModelInboxInvitation mapTo(EntityInboxInvitation entity) {
        // The event goes through mapperEvent.map, which takes a list. It is therefore wrapped in a
        // singleton list, and the first entry of the returned events list is used.
        return new ModelInboxInvitation()
                .setCreatedAt(entity.getCreatedAt())
                .setEvent(
                        mapperEvent.map(Collections.singletonList(entity.getEvent()))
                                .events.get(0))
                .setOwner(mapperUser.mapTo(entity.getOwner()));
    }

}
