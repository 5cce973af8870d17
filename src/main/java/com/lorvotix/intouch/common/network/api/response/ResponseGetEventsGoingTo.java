package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.List;

/**
 * Response that contains events, that whet is marked as going to
 */

public class ResponseGetEventsGoingTo extends BaseResponse<List<EntityEvent>> {

}
