/*
 * Maps a JSON data field that holds a list of EntityActivityDetails objects.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.activities.EntityActivityDetails;

import java.util.List;

public class ResponseActivityDetails extends BaseResponse<List<EntityActivityDetails>> {

}
