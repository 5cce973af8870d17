package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.List;

/**
 * Response that contains events, that has place nearby
 */
public class ResponseEventsNearby extends BaseResponse<List<EntityEvent>> {


}
