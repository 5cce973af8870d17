package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityGeoServiceGeoData;

import java.util.List;

/**
 * Response with geo data.
 */
public class ResponseGeoData extends BaseResponse<List<EntityGeoServiceGeoData>> {

}
