/*
 * Gson root of a place details response, whose single result object maps to EntityPlaceInfo.
 */
package pl.charmas.android.reactivelocation.observables.network.response;

import com.google.gson.annotations.SerializedName;

import pl.charmas.android.reactivelocation.observables.models.entity.EntityPlaceInfo;

public class ResponsePlaceInfo {
    @SerializedName("result") private EntityPlaceInfo result;

    public EntityPlaceInfo getResult() {
        return result;
    }
}
