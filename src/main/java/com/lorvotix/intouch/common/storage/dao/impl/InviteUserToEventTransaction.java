/*
 * Captures a user id, an event id and an invite flag, and on execute forwards them with the Realm
 * to a static DaoUserImpl method.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

final class InviteUserToEventTransaction implements Realm.Transaction {

    private final String userId;
    private final String eventId;
    private final boolean invite;

    private InviteUserToEventTransaction(String userId, String eventId, boolean invite) {
        this.userId = userId;
        this.eventId = eventId;
        this.invite = invite;
    }

    /**
     * userId comes before eventId; both are strings, so swapping them compiles but passes the
     * wrong ids.
     */
    public static Realm.Transaction create(String userId, String eventId, boolean invite) {
        return new InviteUserToEventTransaction(userId, eventId, invite);
    }

    @Override
    public void execute(Realm realm) {
        DaoUserImpl._lambda$inviteUserToEventAsync$5(this.userId, this.eventId, this.invite, realm);
    }
}
