package pl.charmas.android.reactivelocation.observables.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson target for the "result" object of a place details reply. It carries the same keys as a
 * nearby result, so both map to ModelPlace alike; an absent key leaves its getter null.
 */
public class EntityPlaceInfo {
    @SerializedName("id") private String id;
    @SerializedName("place_id") private String placeId;
    @SerializedName("name") private String name;
    @SerializedName("vicinity") private String vicinity;
    @SerializedName("geometry") private EntityGeometry geometry;
    @SerializedName("types") private List<String> types;
    @SerializedName("photos") private List<EntityPlacePhoto> photos;

    public String getId() {
        return id;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getVicinity() {
        return vicinity;
    }

    public EntityGeometry getGeometry() {
        return geometry;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<EntityPlacePhoto> getPhotos() {
        return photos;
    }
}
