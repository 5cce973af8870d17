/*
 * Response type whose BaseResponse payload is a list of EntityHashTag items.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityHashTag;

import java.util.List;

public class ResponseTagsSuggestions extends BaseResponse<List<EntityHashTag>> {
}
