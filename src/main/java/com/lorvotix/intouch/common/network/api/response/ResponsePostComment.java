/*
 * The data field carries a single EntityPostComment object rather than a list.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityPostComment;

public class ResponsePostComment extends BaseResponse<EntityPostComment> {
}
