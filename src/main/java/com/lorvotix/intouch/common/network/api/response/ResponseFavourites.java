package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.List;

/**
 * Response that contains events, that are in favourites
 */
public class ResponseFavourites extends BaseResponse<List<EntityEvent>> {
}
