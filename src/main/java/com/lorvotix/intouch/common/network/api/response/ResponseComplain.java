package com.lorvotix.intouch.common.network.api.response;

import java.util.Objects;

/**
 * Reply to a complaint request, wrapped in the shared data envelope.
 */
public class ResponseComplain extends BaseResponse<Objects> {

}
