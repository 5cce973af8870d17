/*
 * Gson root of a geocoding response, holding its results array; the list stays null when that key
 * is absent.
 */
package pl.charmas.android.reactivelocation.observables.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import pl.charmas.android.reactivelocation.observables.models.entity.EntityGoogleAddress;

public class ResponseGetAddress {
    @SerializedName("results") private List<EntityGoogleAddress> results;

    public List<EntityGoogleAddress> getResults() {
        return results;
    }
}
