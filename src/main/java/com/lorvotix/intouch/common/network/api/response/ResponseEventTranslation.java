package com.lorvotix.intouch.common.network.api.response;

import com.lorvotix.intouch.common.network.entities.EntityEventTranslationItem;

import java.util.List;

/**
 * Response that contains information about event translation.
 */

public class ResponseEventTranslation extends BaseResponse<List<EntityEventTranslationItem>> {

}
