/*
 * Maps a JSON data field that holds a list of EntityUser objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityUser;

import java.util.List;

public class ResponseAllowedAccountsList extends BaseResponse<List<EntityUser>> {
}
