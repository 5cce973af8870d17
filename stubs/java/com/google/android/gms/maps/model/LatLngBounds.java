// Stand-in for the Google Maps SDK (not on the class path): a latitude/longitude rectangle given
// by its south-west and north-east corners.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A south-west/north-east rectangle whose contains and getCenter also handle rectangles that cross
 * the antimeridian.
 */
public final class LatLngBounds implements Parcelable {
    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * No checks here, whereas the Maps SDK throws NullPointerException for a null corner and
     * IllegalArgumentException when the south-west latitude exceeds the north-east one.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /**
     * A rectangle crossing the antimeridian has west > east; the longitude test follows that.
     */
    public boolean contains(LatLng point) {
        boolean latOk = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        double west = southwest.longitude;
        double east = northeast.longitude;
        boolean lngOk = west <= east
                ? west <= point.longitude && point.longitude <= east
                : west <= point.longitude || point.longitude <= east;
        return latOk && lngOk;
    }

    public LatLng getCenter() {
        double lat = (southwest.latitude + northeast.latitude) / 2.0;
        double west = southwest.longitude;
        double east = northeast.longitude;
        double lng = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
        return new LatLng(lat, lng);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LatLngBounds)) return false;
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(southwest, flags);
        dest.writeParcelable(northeast, flags);
    }

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            LatLng sw = in.readParcelable(LatLng.class.getClassLoader());
            LatLng ne = in.readParcelable(LatLng.class.getClassLoader());
            return new LatLngBounds(sw, ne);
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };
}
