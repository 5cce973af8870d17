/*
 * Holds an event location (a title, coordinates, a geoNameId and a city name) that Gson fills from
 * JSON. As a Parcelable, it can also be passed between Android components. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and CREATOR is the entry point the
 * platform calls to rebuild instances.
 */
package com.lorvotix.intouch.common.network.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EntityGeodata implements Parcelable {
    @SerializedName("geoTitle")
    private String geoTitle;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("geoNameId")
    private long geoNameId;
    /**
     * The JSON key geoName is stored as cityName.
     */
    @SerializedName("geoName")
    private String cityName;

    public String getGeoTitle() {
        return geoTitle;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public long getGeoNameId() {
        return geoNameId;
    }

    public String getCityName() {
        return cityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order String, double, double, long, String must exactly match the reads in the
     * Parcel constructor. Swapping two writes would mix values across fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.geoTitle);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.geoNameId);
        dest.writeString(this.cityName);
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * the implicit one.
     */
    public EntityGeodata() { }

    EntityGeodata(Parcel in) {
        this.geoTitle = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.geoNameId = in.readLong();
        this.cityName = in.readString();
    }

    public static final Parcelable.Creator<EntityGeodata> CREATOR = new Parcelable.Creator<EntityGeodata>() {
        @Override
        public EntityGeodata createFromParcel(Parcel source) {
            return new EntityGeodata(source);
        }

        @Override
        public EntityGeodata[] newArray(int size) {
            return new EntityGeodata[size];
        }
    };
}
