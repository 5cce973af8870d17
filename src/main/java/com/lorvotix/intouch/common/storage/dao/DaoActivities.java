/*
 * Declares storage access for activities: a synchronous read of the activities list and an
 * asynchronous write of activity details that reports through Realm success and error callbacks.
 */
package com.lorvotix.intouch.common.storage.dao;

import com.lorvotix.intouch.common.models.realm.activities.ModelActivitiesList;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;

import io.realm.Realm;

import java.util.Collection;

public interface DaoActivities extends Destroyable, RawRealm {
    ModelActivitiesList getActivities();

    void addActivitiesAsync(Collection<ModelActivityDetails> contexts, boolean updateAll,
                                   Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError);
}
