/*
 * Maps a JSON data field that holds a list of EntityHashTag objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityHashTag;

import java.util.List;

public class ResponseHashTags extends BaseResponse<List<EntityHashTag>> {
}
