package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.List;

/**
 * Response that contains created events
 */
public class ResponseGetCreatedEvents extends BaseResponse<List<EntityEvent>> {

}
