/*
 * Response type carrying a list of EntityUser records as its BaseResponse payload.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUser;

import java.util.List;

public class ResponseTrustedAccountsList extends BaseResponse<List<EntityUser>> {
}
