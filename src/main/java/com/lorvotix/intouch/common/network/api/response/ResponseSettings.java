/*
 * The data field carries a single EntitySettings object rather than a list.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntitySettings;

public class ResponseSettings extends BaseResponse<EntitySettings> {
}
