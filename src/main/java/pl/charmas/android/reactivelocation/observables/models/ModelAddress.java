/*
 * Holds one geocoding result as a mutable bean whose setters each return this, so
 * MapperGoogleAddress can build it in one chained expression, and getFor later reads its types to
 * choose an address.
 */
package pl.charmas.android.reactivelocation.observables.models;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ModelAddress {
    private String formattedAddress;
    private String placeId;
    private LatLng coordinates;
    /**
     * Checked with contains by the address lookup; it holds whatever the response carried, so it
     * may be null when the JSON had no types key.
     */
    private List<String> types;

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public ModelAddress setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
        return this;
    }

    public String getPlaceId() {
        return placeId;
    }

    public ModelAddress setPlaceId(String placeId) {
        this.placeId = placeId;
        return this;
    }

    public ModelAddress setCoordinates(LatLng coordinates) {
        this.coordinates = coordinates;
        return this;
    }

    public List<String> getTypes() {
        return types;
    }

    public ModelAddress setTypes(List<String> types) {
        this.types = types;
        return this;
    }

    @Override
    public String toString() {
        // Types are left out of this text.
        return "ModelAddress{" +
                "placeId='" + placeId + '\'' +
                ", formattedAddress='" + formattedAddress + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }
}
