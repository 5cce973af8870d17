/*
 * Defers a Realm write driven by an event id and an invite flag; execute passes both and the Realm
 * to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class InviteAllUsersToEventTransaction implements Realm.Transaction {

    private final String eventId;
    /**
     * Whether true or false, the flag is forwarded as given; this class does not branch on it.
     */
    private final boolean invite;

    private InviteAllUsersToEventTransaction(String eventId, boolean invite) {
        this.eventId = eventId;
        this.invite = invite;
    }

    public static Realm.Transaction create(String eventId, boolean invite) {
        return new InviteAllUsersToEventTransaction(eventId, invite);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$inviteAllUsersToEventAsync$6(this.eventId, this.invite, realm);
    }
}
