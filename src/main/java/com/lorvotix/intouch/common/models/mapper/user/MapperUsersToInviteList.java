/*
 * Turns one list of invite entries into two results: a light profile for each entry's nested user
 * and an invited-user record for each entry. Both inner mappers share the same current-user UUID,
 * so the own-profile flag is decided the same way in both outputs. The two collections come back
 * together in MappingResult.
 */
package com.lorvotix.intouch.common.models.mapper.user;

import com.lorvotix.intouch.common.models.realm.user.ModelUserInvitedToEvent;
import com.lorvotix.intouch.common.models.realm.user.ModelUserSimple;
import com.lorvotix.intouch.common.network.entities.EntityUserToInvite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class MapperUsersToInviteList {
    private final MapperUserSimple mapperUserSimple;
    private final MapperInvitedUser mapperInvitedUser;

    /**
     * Both mappers get the same UUID, which keeps own-profile marking consistent between the two
     * collections.
     */
    public MapperUsersToInviteList(String myUuid) {
        mapperUserSimple = new MapperUserSimple(myUuid);
        mapperInvitedUser = new MapperInvitedUser(myUuid);
    }

    public MappingResult map(List<EntityUserToInvite> entityUsersToInvite) {
        // A null input gives two empty immutable lists rather than null, so callers can iterate
        // the result without checks.
        if(entityUsersToInvite == null) {
            return new MappingResult(Collections.<ModelUserInvitedToEvent>emptyList(), Collections.<ModelUserSimple>emptyList());
        }

        // Sized to the input, because exactly one profile is added per entry, duplicates included.
        Collection<ModelUserSimple> profiles = new ArrayList<>(entityUsersToInvite.size());
        for(EntityUserToInvite user: entityUsersToInvite){
            profiles.add(mapperUserSimple.mapTo(user.getUser()));
        }
        // Uses the collection form of mapTo inherited from BaseMapper, applied to the same input
        // list.
        Collection<ModelUserInvitedToEvent> usersToInvite = mapperInvitedUser.mapTo(entityUsersToInvite);

        return new MappingResult(usersToInvite, profiles);
    }

    /**
     * Holder pairing both collections; its public final fields cannot be reassigned after
     * construction.
     */
    public static final class MappingResult {
        public final Collection<ModelUserInvitedToEvent> usersToInvite;
        public final Collection<ModelUserSimple> profiles;

        public MappingResult(Collection<ModelUserInvitedToEvent> usersToInvite, Collection<ModelUserSimple> profiles) {
            this.usersToInvite = usersToInvite;
            this.profiles = profiles;
        }
    }
}
