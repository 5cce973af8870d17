/*
 * Converts geocoding results into ModelAddress objects and picks one address from a list by type.
 * mapTo copies the fields one to one, and getFor scans the whole list once per type, trying two
 * caller types before two fallback types.
 */
package pl.charmas.android.reactivelocation.observables.models.mappers;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Iterator;

import pl.charmas.android.reactivelocation.observables.models.ModelAddress;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityGoogleAddress;

public class MapperGoogleAddress extends BaseGeoMapper<ModelAddress, EntityGoogleAddress> {

    @Override
    public ModelAddress mapTo(EntityGoogleAddress entity) {
        // Coordinates stay null unless both geometry and its location are present, so a result
        // without geometry still maps.
        LatLng coords = null;
        if (entity.getGeometry() != null && entity.getGeometry().location != null) {
            coords = new LatLng(entity.getGeometry().location.latitude, entity.getGeometry().location.longitude);
        }
        return new ModelAddress()
                .setPlaceId(entity.getPlaceId())
                .setFormattedAddress(entity.getFormattedAddress())
                .setCoordinates(coords)
                .setTypes(entity.getTypes());
    }

    /**
     * Returns null for a null or empty list, and also when no address has any of the four types.
     */
    public static ModelAddress getFor(String userPrio1, String userPrio2, String googlePrio1, String googlePrio2, Collection<ModelAddress> addresses) {
        if(addresses == null || addresses.isEmpty()) return null;
        // Returns the first address having the given types, tried one type after another in priority order
        for (ModelAddress address : addresses) {
            if (address.getTypes().contains(userPrio1)) {
                return address;
            }
        }
        // A later type only counts when no address has an earlier one: with A of type route listed
        // before B of type locality, userPrio1 locality returns B.
        for (ModelAddress address : addresses) {
            if (address.getTypes().contains(userPrio2)) {
                return address;
            }
        }

        for (ModelAddress address : addresses) {
            if(address.getTypes().contains(googlePrio1)){
                return address;
            }
        }
        for (ModelAddress address : addresses) {
            if(address.getTypes().contains(googlePrio2)){
                return address;
            }
        }
        return null;
    }
}
