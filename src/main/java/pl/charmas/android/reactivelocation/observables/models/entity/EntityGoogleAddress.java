/*
 * Gson binding for one geocoding result, mapping the snake_case JSON keys to fields;
 * MapperGoogleAddress turns it into a ModelAddress.
 */
package pl.charmas.android.reactivelocation.observables.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntityGoogleAddress {
    @SerializedName("place_id") private String placeId;
    @SerializedName("formatted_address") private String formattedAddress;
    /**
     * Nested object that may be absent; the mapper checks it and its location for null before
     * reading coordinates.
     */
    @SerializedName("geometry") private EntityGeometry geometry;
    @SerializedName("types") private List<String> types;

    public String getPlaceId() {
        return placeId;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public List<String> getTypes() {
        return types;
    }

    public EntityGeometry getGeometry() {
        return geometry;
    }
}
