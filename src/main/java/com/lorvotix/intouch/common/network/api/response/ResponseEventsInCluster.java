/*
 * Maps a JSON data field that holds a list of EntityEvent objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

import java.util.List;

public class ResponseEventsInCluster extends BaseResponse<List<EntityEvent>> {

}
