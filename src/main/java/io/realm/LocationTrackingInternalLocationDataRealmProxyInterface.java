/*
 * Declares Realm accessors for the current and previous coordinate pairs, plus the time of the
 * last update.
 */
package io.realm;

public interface LocationTrackingInternalLocationDataRealmProxyInterface {
    /**
     * Coordinates are boxed Double, so each can be null, for example before any position has been
     * saved. The timestamp is a primitive long and defaults to zero.
     */
    public Double realmGet$currentLatitude();
    public void realmSet$currentLatitude(Double value);
    public Double realmGet$currentLongitude();
    public void realmSet$currentLongitude(Double value);
    public Double realmGet$previousLatitude();
    public void realmSet$previousLatitude(Double value);
    public Double realmGet$previousLongitude();
    public void realmSet$previousLongitude(Double value);
    public long realmGet$lastUpdateTimestamp();
    public void realmSet$lastUpdateTimestamp(long value);
}
