package pl.charmas.android.reactivelocation.observables.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Gson target for one entry of a place's "photos" array; an absent width or height stays 0.
 */
public class EntityPlacePhoto {
    @SerializedName("photo_reference") private String photoReference;
    @SerializedName("width") private int width;
    @SerializedName("height") private int height;

    public String getPhotoReference() {
        return photoReference;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
