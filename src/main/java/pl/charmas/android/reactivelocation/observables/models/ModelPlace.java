/*
 * Holds one immutable place built by the place mappers, with the first photo's reference and size
 * flattened into fields, and derives display text from vicinity and name.
 */
package pl.charmas.android.reactivelocation.observables.models;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class ModelPlace {
    private final String id;
    private final String placeId;
    private final LatLng location;
    private final String name;
    private final String vicinity;
    private final List<String> types;
    private final String photoReferenceKey;
    private final int photoWidth;
    private final int photoHeight;

    public ModelPlace(String id, String placesId, LatLng location, String name, String vicinity, List<String> types, String photoReferenceKey, int photoWidth, int photoHeight) {
        this.id = id;
        this.placeId = placesId;
        this.location = location;
        this.name = name;
        this.vicinity = vicinity;
        this.types = types;
        this.photoReferenceKey = photoReferenceKey;
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
    }

    public String getPlaceId() {
        return placeId;
    }

    public LatLng getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public String getPhotoReferenceKey() {
        return photoReferenceKey;
    }

    /**
     * True only when a photo reference was set; the mappers pass null and zero size when the
     * response had no photos.
     */
    public boolean hasPhoto(){
        return photoReferenceKey != null;
    }


    /**
     * With vicinity "Main St" and name "Cafe" this gives "Main St, Cafe"; the test is for null
     * only, so an empty vicinity still gives ", Cafe", and if either is null it falls back to
     * getVicinityOrName.
     */
    public String getBeautifulName(){
        if(vicinity != null && name != null) {
            return vicinity + ", " + name;
        } else{
            return getVicinityOrName();
        }
    }

    public String getVicinityOrName(){
        return !TextUtils.isEmpty(vicinity) ? vicinity : name;
    }
}
