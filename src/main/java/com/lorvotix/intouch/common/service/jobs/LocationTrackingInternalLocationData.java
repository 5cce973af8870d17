/*
 * Realm-persisted snapshot of the current and previous coordinates plus the time of the last
 * update.
 */
package com.lorvotix.intouch.common.service.jobs;

import io.realm.RealmObject;

public class LocationTrackingInternalLocationData extends RealmObject {

    public Double currentLatitude;
    public Double currentLongitude;

    public Double previousLatitude;
    public Double previousLongitude;

    public long lastUpdateTimestamp;
}
