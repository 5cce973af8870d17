/*
 * Defers storing a list of events under a cluster id until Realm executes this transaction, then
 * forwards the id, the list and the Realm to a static DaoEventsImpl handler.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import io.realm.Realm;

import java.util.List;

final class AddEventsInClusterTransaction implements Realm.Transaction {

    private final String clusterId;
    private final List events;

    private AddEventsInClusterTransaction(String clusterId, List events) {
        this.clusterId = clusterId;
        this.events = events;
    }

    public static Realm.Transaction create(String clusterId, List events){
        return new AddEventsInClusterTransaction(clusterId, events);
    }
    @Override
    public void execute(Realm realm) {
        DaoEventsImpl._lambda$addEventsInCluster$28(clusterId,events,realm);
    }
}
