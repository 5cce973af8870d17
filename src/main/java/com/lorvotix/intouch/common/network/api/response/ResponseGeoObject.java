package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.models.ModelGeoServiceGeoData;

/**
 * Response with geo data.
 */
public class ResponseGeoObject extends BaseResponse<ModelGeoServiceGeoData> {

}
