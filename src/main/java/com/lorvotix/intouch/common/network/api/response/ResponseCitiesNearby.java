/*
 * Maps a JSON data field that holds a list of EntityGeoServiceGeoData objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityGeoServiceGeoData;

import java.util.List;

public class ResponseCitiesNearby extends BaseResponse<List<EntityGeoServiceGeoData>> {
}
