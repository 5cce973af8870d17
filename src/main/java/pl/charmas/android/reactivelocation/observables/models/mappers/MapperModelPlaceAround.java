/*
 * Converts one nearby-search result into an immutable ModelPlace, turning geometry into a LatLng
 * and keeping only the first photo.
 */
package pl.charmas.android.reactivelocation.observables.models.mappers;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityGeometry;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlace;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlacePhoto;

public class MapperModelPlaceAround extends BaseGeoMapper<ModelPlace, EntityPlace> {
    @Override
    public ModelPlace mapTo(EntityPlace entity) {
        // Stays null when geometry or its location is missing, so the place is still built without
        // a position.
        LatLng placeLatLng = null;
        if(entity.getGeometry() != null && entity.getGeometry().location != null){
            EntityGeometry.EntityLocation location = entity.getGeometry().location;
            placeLatLng = new LatLng(location.latitude, location.longitude);
        }

        List<EntityPlacePhoto> photos = entity.getPhotos();
        String photoReference = null;
        // A null reference and zero size are kept when the photo list is null or empty, which
        // makes hasPhoto false.
        int width = 0, height = 0 ;
        if(photos != null && !photos.isEmpty()) {
            EntityPlacePhoto entityPlacePhoto = photos.get(0);
            photoReference = entityPlacePhoto.getPhotoReference();
            width = entityPlacePhoto.getWidth();
            height = entityPlacePhoto.getHeight();
        }
        // A missing types list becomes an empty list, so readers can call contains without a null
        // check; id goes to the first constructor argument and placeId to the second.
        return new ModelPlace(entity.getId(),
                entity.getPlaceId(), placeLatLng,
                entity.getName(), entity.getVicinity(),
                entity.getTypes() != null ? entity.getTypes() : Collections.<String>emptyList(),
                photoReference, width, height);
    }
}
