/*
 * Gson binding for the geometry object of a Places or Geocoding response, reading coordinates from
 * its location's lat and lng keys.
 */
package pl.charmas.android.reactivelocation.observables.models.entity;

import com.google.gson.annotations.SerializedName;

public class EntityGeometry {
    @SerializedName("location")
    public EntityLocation location;

    public static class EntityLocation {
        @SerializedName("lat")
        public double latitude;

        @SerializedName("lng")
        public double longitude;
    }
}
