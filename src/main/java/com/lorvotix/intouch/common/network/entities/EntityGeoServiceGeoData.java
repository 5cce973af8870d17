/*
 * Describes one place returned by a geo lookup: its geoNameId, name, country, two administrative
 * levels with their ids, coordinates and population. Gson fills all of it, and callers read it
 * through getters.
 */
package com.lorvotix.intouch.common.network.entities;

import com.google.gson.annotations.SerializedName;

public class EntityGeoServiceGeoData {
    @SerializedName("geoNameId")
    private long geoNameId;
    @SerializedName("name")
    private String locationName;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("countryName")
    private String countryName;
    /**
     * The key admin1Id is stored in adminId and read through getAdminId, while admin2Id keeps its
     * own name.
     */
    @SerializedName("admin1")
    private String admin1;
    @SerializedName("admin1Id")
    private long adminId;
    @SerializedName("admin2")
    private String admin2;
    @SerializedName("admin2Id")
    private long admin2Id;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    /**
     * The numeric ids are longs, but population is an int. A JSON value outside the int range
     * makes Gson fail the parse.
     */
    @SerializedName("population")
    private int population;


    public long getGeoNameId() {
        return geoNameId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getAdmin1() {
        return admin1;
    }

    public long getAdminId() {
        return adminId;
    }

    public String getAdmin2() {
        return admin2;
    }

    public long getAdmin2Id() {
        return admin2Id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPopulation() {
        return population;
    }
}
