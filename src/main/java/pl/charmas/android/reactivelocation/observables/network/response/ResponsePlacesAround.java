/*
 * Gson root of a nearby-search response, exposing its results array of EntityPlace entries for
 * MapperModelPlaceAround.
 */
package pl.charmas.android.reactivelocation.observables.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlace;

public class ResponsePlacesAround {

    @SerializedName("results")
    private List<EntityPlace> results;

    public List<EntityPlace> getResults() {
        return results;
    }
}
