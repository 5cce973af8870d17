package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEventMembersCount;

/**
 * Response with event members count.
 */
public class ResponseEventMembersCount extends BaseResponse<EntityEventMembersCount> {

}
