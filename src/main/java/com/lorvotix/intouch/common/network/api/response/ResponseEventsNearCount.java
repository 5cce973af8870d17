package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEventsNearCount;

/**
 * Response that contains information about count of Events nearby
 */
public class ResponseEventsNearCount extends BaseResponse<EntityEventsNearCount> {
}
