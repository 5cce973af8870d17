package com.lorvotix.intouch.common.models.realm.activities;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Class for storing time of last sync and list of activities in Realm database
 */
@RealmClass
public class ModelActivitiesList implements RealmModel {

    /**
     * Time of last sync of activities
     */
    public long lastUpdateTimestamp;

    /**
     * List of activities
     */
    public RealmList<ModelActivityDetails> activities;

    public RealmList<ModelActivityDetails> getActivities() {
        return activities;
    }

    public long getLastUpdateTimestamp() {
        return lastUpdateTimestamp;
    }

    public void setLastUpdateTimestamp(long lastUpdateTimestamp) {
        this.lastUpdateTimestamp = lastUpdateTimestamp;
    }
}
