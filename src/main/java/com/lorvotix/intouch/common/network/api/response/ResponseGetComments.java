/*
 * Maps a JSON data field that holds a list of EntityComment objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityComment;

import java.util.List;

public class ResponseGetComments extends BaseResponse<List<EntityComment>> {
}
