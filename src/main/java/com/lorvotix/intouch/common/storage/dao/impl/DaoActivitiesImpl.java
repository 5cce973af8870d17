/*
 * Keeps one in-memory list of activity details. addActivitiesAsync appends to it or replaces its
 * contents in a background transaction and stamps the update time, while getActivities reads the
 * same row on the calling thread. Both methods create the row when none exists, so getActivities
 * never returns null.
 */
package com.lorvotix.intouch.common.storage.dao.impl;

import com.lorvotix.intouch.common.models.realm.activities.ModelActivitiesList;
import com.lorvotix.intouch.common.models.realm.activities.ModelActivityDetails;
import com.lorvotix.intouch.common.storage.dao.AbstractDao;
import com.lorvotix.intouch.common.storage.dao.DaoActivities;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.Collection;

public class DaoActivitiesImpl extends AbstractDao implements DaoActivities {

    @Override
    protected RealmConfiguration realmConfiguration() {
        // In-memory means nothing is written to disk, and a schema change drops the data instead
        // of migrating it.
        return new RealmConfiguration.Builder()
                .inMemory()
                .name("Activities")
                .deleteRealmIfMigrationNeeded()
                .build();
    }

    @Override
    public void addActivitiesAsync(Collection<ModelActivityDetails> activities, boolean replacePrevious, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
        defaultRealm().executeTransactionAsync(realm -> {
            // The first row serves as the only list; with replacePrevious false, the new items
            // follow the old ones.
            ModelActivitiesList savedActivities = realm.where(ModelActivitiesList.class).findFirst();
            if(savedActivities==null) {
                savedActivities = realm.createObject(ModelActivitiesList.class);
            }
            if (replacePrevious) {
                savedActivities.getActivities().clear();
            }
            savedActivities.getActivities().addAll(activities);
            savedActivities.setLastUpdateTimestamp(System.currentTimeMillis());
        }, onSuccess, onError);
    }

    @Override
    public ModelActivitiesList getActivities() {
        Realm realm = defaultRealm();
        ModelActivitiesList activities = realm.where(ModelActivitiesList.class).findFirst();
        if (activities == null) {
            // Creating the row needs a write transaction, and the returned object stays tied to
            // this realm.
            realm.beginTransaction();
            activities = realm.createObject(ModelActivitiesList.class);
            realm.commitTransaction();
        }
        return activities;
    }

}
