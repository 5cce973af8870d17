package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUser;

/**
 * Response that contains user's profile data
 */
public class ResponseProfile extends BaseResponse<EntityUser> {

}
