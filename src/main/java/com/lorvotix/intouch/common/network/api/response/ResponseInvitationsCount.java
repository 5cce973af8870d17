package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityInvitationsCount;

/**
 * Response with invitations count.
 */
public class ResponseInvitationsCount extends BaseResponse<EntityInvitationsCount> {

}
