/*
 * Converts the single result of a place details response into a ModelPlace, following the same
 * steps as the nearby-search mapper.
 */
package pl.charmas.android.reactivelocation.observables.models.mappers;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.ModelPlace;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityGeometry;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlaceInfo;
import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlacePhoto;

public class MapperPlaceInfoToModelPlace extends BaseGeoMapper<ModelPlace, EntityPlaceInfo> {

    @Override
    public ModelPlace mapTo(EntityPlaceInfo entity) {
        // Null unless the entity has both geometry and a location inside it.
        LatLng placeLatLng = null;
        if(entity.getGeometry() != null && entity.getGeometry().location != null){
            EntityGeometry.EntityLocation location = entity.getGeometry().location;
            placeLatLng = new LatLng(location.latitude, location.longitude);
        }

        List<EntityPlacePhoto> photos = entity.getPhotos();
        String photoReference = null;
        // Defaults for a place without photos: a null reference and zero width and height, so
        // hasPhoto reports false.
        int width = 0, height = 0 ;
        if(photos != null && !photos.isEmpty()) {
            // Only the first photo is used; any further photos in the list are dropped.
            EntityPlacePhoto entityPlacePhoto = photos.get(0);
            photoReference = entityPlacePhoto.getPhotoReference();
            width = entityPlacePhoto.getWidth();
            height = entityPlacePhoto.getHeight();
        }
        // Null types become an empty list rather than being passed through.
        return new ModelPlace(entity.getId(),
                entity.getPlaceId(), placeLatLng,
                entity.getName(), entity.getVicinity(),
                entity.getTypes() != null ? entity.getTypes() : Collections.<String>emptyList(),
                photoReference, width, height);
    }


}
