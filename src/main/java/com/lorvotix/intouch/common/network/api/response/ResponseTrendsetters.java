/*
 * Response type whose BaseResponse payload is a list of EntityUser records.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUser;

import java.util.List;

public class ResponseTrendsetters extends BaseResponse<List<EntityUser>> {
}
