/*
 * Measures straight-line distances in metres between two coordinate pairs. It loads them into two
 * static Location objects that every call overwrites, so all callers share that state.
 */
package com.lorvotix.intouch.utils;

import android.location.Location;

public class DistanceCalculator {

    private static final Location LOCATION_FROM = new Location("from");
    private static final Location LOCATION_TO = new Location("to");

    public static int distanceFromTo(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo) {
        LOCATION_FROM.setLatitude(latitudeFrom);
        LOCATION_FROM.setLongitude(longitudeFrom);
        LOCATION_TO.setLatitude(latitudeTo);
        LOCATION_TO.setLongitude(longitudeTo);
        // distanceTo gives a float in metres; the cast drops the fraction, so 99.9 becomes 99.
        return (int) LOCATION_FROM.distanceTo(LOCATION_TO);
    }

    public static boolean isInRadius(double latitudeFrom, double longitudeFrom, double latitudeTo, double longitudeTo, int radius){
        // Strictly less: a point whose truncated distance equals radius counts as outside.
        return distanceFromTo(latitudeFrom, longitudeFrom, latitudeTo, longitudeTo) < radius;
    }

}
