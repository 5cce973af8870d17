/*
 * Maps a JSON data field that holds a list of EntityDiscoverEventsOnMap objects, as served for the
 * map view.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityDiscoverEventsOnMap;

import java.util.List;

public class ResponseGetClusteredEvents extends BaseResponse<List<EntityDiscoverEventsOnMap>> {

}
