/*
 * The data field carries a single EntityMediaUploadingInfo object rather than a list.
 */
package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityMediaUploadingInfo;

public class ResponseGetUploadMediaInfo extends BaseResponse<EntityMediaUploadingInfo> {

}
