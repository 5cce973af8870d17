/*
 * The data field carries a single EntityEvent object rather than a list.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEvent;

public class ResponseEventDetails extends BaseResponse<EntityEvent> {

}
