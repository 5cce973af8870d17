package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUser;

import java.util.List;

/**
 * Response that contains members of event.
 */
public class ResponseEventMembers extends BaseResponse<List<EntityUser>> {
}
