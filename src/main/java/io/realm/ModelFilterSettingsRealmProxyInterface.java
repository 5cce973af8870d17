/*
 * Declares Realm accessors for the event filter settings. These cover the chosen location and its
 * last typed text, whether to use the device location, a time range, an enabled flag and a sort
 * order.
 */
package io.realm;

public interface ModelFilterSettingsRealmProxyInterface {
    /**
     * Selected coordinates are boxed Double, so they can be null when no location has been picked.
     */
    public Double realmGet$selectedLocationLatitude();
    public void realmSet$selectedLocationLatitude(Double value);
    public Double realmGet$selectedLocationLongitude();
    public void realmSet$selectedLocationLongitude(Double value);
    public String realmGet$lastEnteredLocation();
    public void realmSet$lastEnteredLocation(String value);
    public boolean realmGet$useMyLocation();
    public void realmSet$useMyLocation(boolean value);
    /**
     * The range bounds are boxed Long, so either end can be left open as null.
     */
    public Long realmGet$timestampFrom();
    public void realmSet$timestampFrom(Long value);
    public Long realmGet$timestampTo();
    public void realmSet$timestampTo(Long value);
    public boolean realmGet$enabled();
    public void realmSet$enabled(boolean value);
    /**
     * Sort order is a primitive int code and defaults to 0.
     */
    public int realmGet$sortBy();
    public void realmSet$sortBy(int value);
}
