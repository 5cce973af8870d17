/*
 * The data field carries a single EntityLiveEvents object rather than a list.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityLiveEvents;

public class ResponseLive extends BaseResponse<EntityLiveEvents> {

}
